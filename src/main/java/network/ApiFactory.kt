/*
 * Builds the HTTP client, the Retrofit instance and the Json for the app, and the calls must come
 * in a fixed order: provideOkHttpClient resolves and stores the base URL, and provideRetrofit
 * reads it, so the client must be provided first.
 */
package network

import android.content.Context
import app.network.AuthHeaderInterceptor
import app.network.UiStateReducer
import app.preferences.PromoPreferences
import kotlinx.serialization.json.Json
import melon.mods.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The network module: the HTTP client with the app's headers, Retrofit on the backend's base URL
 * and the app's JSON settings. The base URL is the string resource base_url; the system property
 * melon.mods.baseUrl overrides it for runs and tests.
 */
class ApiFactory {
    /**
     * Empty until provideOkHttpClient runs; the system property is read at that call, so it must
     * be set before then, as StubBackend does in its init.
     */
    private var baseUrl: String = ""

    fun provideOkHttpClient(context: Context, mainPreference: PromoPreferences): OkHttpClient {
        baseUrl = System.getProperty("melon.mods.baseUrl") ?: context.getString(R.string.base_url)
        return OkHttpClient.Builder()
            .addInterceptor(AuthHeaderInterceptor(mainPreference))
            .build()
    }

    fun provideRetrofit(client: OkHttpClient, json: Json): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()

    fun provideJson(): Json = Json { UiStateReducer.jsonConfig(this) }
}
