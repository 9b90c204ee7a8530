/*
 * Dagger factory that builds the OkHttp client for kind 0 (from Context and PromoPreferences) or,
 * for any other kind, the Retrofit instance (from OkHttpClient and Json), reading both providers
 * on every get().
 */
package app.network

import android.content.Context
import app.preferences.PromoPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.serialization.json.Json
import network.ApiFactory
import okhttp3.OkHttpClient

class NetworkFactory(
    private val module: ApiFactory,
    private val primaryProvider: Provider<*>,
    private val secondaryProvider: Provider<*>,
    private val kind: Int,
) : Factory<Any?> {

    /**
     * Casts assume this provider order; a swapped or wrong provider fails with ClassCastException.
     */
    override fun get(): Any = when (kind) {
        0 -> Preconditions.checkNotNullFromProvides(
            module.provideOkHttpClient(
                primaryProvider.get() as Context,
                secondaryProvider.get() as PromoPreferences,
            ),
        )

        else -> Preconditions.checkNotNullFromProvides(
            module.provideRetrofit(
                primaryProvider.get() as OkHttpClient,
                secondaryProvider.get() as Json,
            ),
        )
    }
}
