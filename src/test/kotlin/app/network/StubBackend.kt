/*
 * Starts the stub server on a free port, with its data from stubs/server/data and its changes in a
 * new temp directory, and points the app at it through the system property ApiFactory reads. api
 * builds the client first, then the Json and the Retrofit, as ApiFactory needs.
 */
package app.network

import androidx.test.core.app.ApplicationProvider
import app.data.ModsApi
import app.preferences.PromoPreferences
import dagger.internal.InstanceFactory
import network.ApiFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import stubs.server.StubServer
import java.nio.file.Files
import java.nio.file.Paths

/** The stub backend on a free port, and the app's API client built the way AppComponent joins it. */
class StubBackend : AutoCloseable {
    val server: StubServer = StubServer.start(0, Paths.get("stubs/server/data"), Files.createTempDirectory("stub-state"))

    init {
        System.setProperty("melon.mods.baseUrl", server.baseUrl())
    }

    fun api(): ModsApi {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val module = ApiFactory()
        // InstanceFactory wraps ready values as providers; kind 0 yields the OkHttpClient and kind
        // 1 the Retrofit.
        val client = NetworkFactory(module, InstanceFactory.create(context), InstanceFactory.create(PromoPreferences(context)), 0).get() as OkHttpClient
        val json = FlowJsonFactory(module, 1).get()
        val retrofit = NetworkFactory(module, InstanceFactory.create(client), InstanceFactory.create(json), 1).get() as Retrofit
        return retrofit.create(ModsApi::class.java)
    }

    override fun close() {
        server.stop()
        System.clearProperty("melon.mods.baseUrl")
    }
}
