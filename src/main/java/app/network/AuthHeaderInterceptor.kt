/*
 * Adds a stored bearer token and fixed platform and version headers to every outgoing OkHttp
 * request, then passes the rebuilt request down the chain.
 */
package app.network

import app.files.readPreference
import app.preferences.PreferenceKeys
import app.preferences.PromoPreferences
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(private val mainPreference: PromoPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read per request, so a newly saved token takes effect on the next call.
        val token = mainPreference.dataStore.readPreference(PreferenceKeys.TOKEN) ?: ""

        val originalRequest = chain.request()
        val newRequest = originalRequest.newBuilder()
            .addHeader("Authorization", "Bearer $token")
            .addHeader("X-App-Platform", "Android")
            .addHeader("X-App-Version-Name", "1.4.8")
            .addHeader("X-App-Version-Code", "249")
            .build()

        return chain.proceed(newRequest)
    }
}
