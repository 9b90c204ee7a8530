/*
 * Dagger factory that, on each get(), reads a Context from its provider and returns the game
 * database for kind 0 or the main preference store for any other kind.
 */
package app.network

import android.content.Context
import app.addmod.AppModule
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class StorageFactory(
    private val module: AppModule,
    private val contextProvider: Provider<*>,
    private val kind: Int,
) : Factory<Any?> {

    override fun get(): Any = when (kind) {
        0 -> Preconditions.checkNotNullFromProvides(
            module.provideGameDatabase(contextProvider.get() as Context),
        )

        else -> Preconditions.checkNotNullFromProvides(
            module.provideMainPreference(contextProvider.get() as Context),
        )
    }
}
