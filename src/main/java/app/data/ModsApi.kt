/*
 * Declares the Retrofit endpoints of the mods backend as suspending calls, with each relative path
 * resolved against the base URL the Retrofit instance is built with. Content reads pass the locale
 * as a query parameter, and likes and dislikes carry only the item id. Form posts send url-encoded
 * fields, and the upload sends a multipart body.
 */
package app.data

import app.model.DialogsGameResponse
import app.story.Story
import app.upload.data.UploadResponse
import melon.mods.feature.pay.data.VerifySubscriptionResponse
import melon.mods.feature.request.data.PellaRoResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ModsApi {
    @GET("v1/items.php")
    suspend fun getItem(@Query("id") id: Int, @Query("locale") locale: String): ItemsResponseEntity

    @GET("v3/categories.php")
    suspend fun getCategories(@Query("locale") locale: String): CategoriesResponse

    @GET("v3/items.php")
    suspend fun getItems(@Query("locale") locale: String): ItemsResponse

    /**
     * The fixed unhide=1 query stays in the path, and Retrofit appends locale after it, for
     * example v3/items.php?unhide=1&locale=en.
     */
    @GET("v3/items.php?unhide=1")
    suspend fun getUnhiddenItems(@Query("locale") locale: String): ItemsResponse

    @GET("v3/dialogs_game.php")
    suspend fun getDialogsGame(@Query("locale") locale: String): DialogsGameResponse

    @GET("v3/guess_game.php")
    suspend fun getGuessGame(): GuessGameResponse

    @GET("v1/videos.php")
    suspend fun getVideos(): VideosResponse

    @GET("v3/info.php")
    suspend fun getInfo(): RemoteInfo

    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String): ResponseBody

    /**
     * The call returns Unit, so any response body is discarded, though a non-2xx status still
     * throws HttpException.
     */
    @GET("v2/like.php")
    suspend fun likeItem(@Query("id") id: Int)

    @GET("v2/dislike.php")
    suspend fun dislikeItem(@Query("id") id: Int)

    @GET("v2/stories.php")
    suspend fun getStories(): List<Story>

    @FormUrlEncoded
    @POST("v2/verify_subscription.php")
    suspend fun verifySubscription(
        @Field("id") id: String,
        @Field("token") token: String
    ): VerifySubscriptionResponse

    @FormUrlEncoded
    @POST("v1/request.php")
    suspend fun sendRequest(@Field("text") text: String, @Field("token") token: String?): PellaRoResponse

    @FormUrlEncoded
    @POST("v2/complaint.php")
    suspend fun sendComplaint(
        @Field("text") text: String?,
        @Field("id") id: Int,
        @Field("name") name: String?,
        @Field("version") version: String,
        @Field("code") code: Int
    )

    /**
     * Each RequestBody becomes a part named by its annotation, while the two MultipartBody.Part
     * arguments carry their own form names and filenames, which the caller must set.
     */
    @Multipart
    @POST("v1/add.php")
    suspend fun addMod(
        @Part("name") name: RequestBody,
        @Part("description") description: RequestBody,
        @Part("author") author: RequestBody,
        @Part screenshot1: MultipartBody.Part,
        @Part mod: MultipartBody.Part
    ): UploadResponse
}
