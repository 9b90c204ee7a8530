/*
 * Decodes samples shaped like server answers and checks the fields they fill, the optional fields
 * left null and the MissingFieldException for absent required keys. The last test encodes and
 * decodes again. All tests share one Json that skips keys the models lack.
 */
package app.data

import app.model.DialogsGameResponse
import app.story.Story
import app.upload.data.UploadResponse
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import melon.mods.feature.pay.data.VerifySubscriptionResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The API models read JSON of the shape the server sends, through their own serializers. */
class ApiModelsTest {
    /**
     * ignoreUnknownKeys lets the samples carry extra keys; coerceInputValues turns a null or
     * unknown enum value into the field's default where the field has one.
     */
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    @Test
    fun categoriesDecode() {
        val response = json.decodeFromString<CategoriesResponse>(
            """{"categories":[{"id":"cars","name":"Cars","image":"http://h/img/cars.png"},{"id":"new","name":"New","image":""}]}"""
        )
        // The list keeps the array's order.
        assertEquals(listOf("cars", "new"), response.categories.map { it.id })
        assertEquals("http://h/img/cars.png", response.categories[0].image)
    }

    @Test
    fun itemsDecodeWithFilesScreenshotsAndType() {
        val item = """{"id":7,"category":"cars","type":"premium","added":"2024-01-01","published":"2024-01-02",
            "downloads":10,"popularity":3,"likes":4,"dislikes":1,"name":"Red Car","description":"A car",
            "author":"sam","mod":{"url":"http://h/files/7.zip"},"screenshot1":{"url":"http://h/img/7a.png"},
            "screenshot2":{"url":"http://h/img/7b.png"},"video1":{"url":"http://h/v/7.mp4"},"size":1234,
            "files":[{"name":"red_car.melmod","md5":"abc","url":"http://h/files/red_car.melmod"}],"is_moderated":false}"""
        val response = json.decodeFromString<ItemsResponse>("""{"items":[$item]}""")
        val entity = response.items.single()
        // The string premium decodes to ItemType.PREMIUM.
        assertEquals(ItemType.PREMIUM, entity.type)
        assertEquals("http://h/img/7b.png", entity.screenshot2?.url)
        // screenshot3 is absent from the JSON, so decoding succeeds only because the field has a
        // default, here null.
        assertNull(entity.screenshot3)
        assertEquals("red_car.melmod", entity.files.single().name)
        // The key is_moderated fills isModerated.
        assertEquals(false, entity.isModerated)
        // A single item (v1/items.php) has the same shape.
        assertEquals(entity, json.decodeFromString<ItemsResponseEntity>(item))
    }

    @Test
    fun videosStoriesInfoUploadAndGamesDecode() {
        val videos = json.decodeFromString<VideosResponse>(
            """{"videos":[{"id":1,"preview":"http://h/p/1.png","youtube_video_id":"abc123"}]}"""
        )
        // youtube_video_id fills youtubeVideoId, the id OpenVideoItem logs and routes with.
        assertEquals("abc123", videos.videos.single().youtubeVideoId)
        val stories = json.decodeFromString(ListSerializer(Story.serializer()), """[{"image":"http://h/s/1.png"},{"image":"http://h/s/2.png"}]""")
        assertEquals(2, stories.size)
        val info = json.decodeFromString<RemoteInfo>("""{"id":"srv-1","today":"2026-12-15","time":"2026-12-15T10:00:00"}""")
        assertEquals("2026-12-15", info.today)
        // Only errorCode is given, and the other field comes out null.
        assertEquals(UploadResponse(0, null), json.decodeFromString<UploadResponse>("""{"errorCode":0}"""))
        assertEquals(listOf("a.png"), json.decodeFromString<GuessGameResponse>("""{"images":["a.png"]}""").images)
        val game = json.decodeFromString<DialogsGameResponse>(
            """{"levels":[{"id":1,"name":"One","intro":"Hi"}],"avatarSet":{"avatars":["b.png"],"gamerAvatars":["g.png"]}}"""
        )
        assertEquals("One", game.levels.single().name)
        // An empty object must decode, so every field here has a default; any exception fails the
        // test.
        json.decodeFromString<VerifySubscriptionResponse>("{}")
    }

    @Test
    fun serializersRejectMissingRequiredFields() {
        assertThrows(MissingFieldException::class.java) { json.decodeFromString<CategoriesResponse>("{}") }
        assertThrows(MissingFieldException::class.java) { json.decodeFromString<ItemsResponse>("{}") }
        assertThrows(MissingFieldException::class.java) { json.decodeFromString<ItemFile>("{}") }
        val error = assertThrows(MissingFieldException::class.java) {
            json.decodeFromString<RemoteInfo>("""{"id":"x","time":"t"}""")
        }
        // Only today is reported, as id and time are present.
        assertEquals(listOf("today"), error.missingFields)
        assertThrows(MissingFieldException::class.java) {
            // Without youtube_video_id a video entry is rejected, even with id and preview given.
            json.decodeFromString<VideosResponseEntity>("""{"id":1,"preview":"p"}""")
        }
    }

    @Test
    fun serializersWriteWhatTheyRead() {
        val entity = VideosResponseEntity(3, "p.png", "yt")
        val text = json.encodeToString(VideosResponseEntity.serializer(), entity)
        // The written text uses the same snake-case key the reader takes, in the order id,
        // preview, youtube_video_id.
        assertEquals("""{"id":3,"preview":"p.png","youtube_video_id":"yt"}""", text)
        val categories = CategoriesResponse(listOf(CategoryResponseEntity("a", "A", "i.png")))
        // The round trip must give back a response equal to the original list.
        assertEquals(categories, json.decodeFromString<CategoriesResponse>(json.encodeToString(CategoriesResponse.serializer(), categories)))
    }
}
