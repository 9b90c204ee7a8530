package app.network

import app.addmod.InitialState
import dagger.internal.Factory
import dagger.internal.Preconditions
import network.ApiFactory

class FlowJsonFactory(
    private val module: Any,
    private val kind: Int,
) : Factory<Any?> {

    /**
     * Kind 0 needs an InitialState module and any other kind a GameItem.
     */
    override fun get(): Any = when (kind) {
        0 -> Preconditions.checkNotNullFromProvides(
            (module as InitialState).provideRetryFlow(),
        )

        else -> Preconditions.checkNotNullFromProvides((module as ApiFactory).provideJson())
    }
}
