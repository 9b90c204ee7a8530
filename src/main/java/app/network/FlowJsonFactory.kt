package app.network

import app.addmod.AppModule
import dagger.internal.Factory
import dagger.internal.Preconditions
import network.ApiFactory

class FlowJsonFactory(
    private val module: Any,
    private val kind: Int,
) : Factory<Any?> {

    /**
     * Kind 0 needs an AppModule instance and any other kind a GameItem.
     */
    override fun get(): Any = when (kind) {
        0 -> Preconditions.checkNotNullFromProvides(
            (module as AppModule).provideRetryFlow(),
        )

        else -> Preconditions.checkNotNullFromProvides((module as ApiFactory).provideJson())
    }
}
