package app.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * simple state holder
 */
abstract class StateHolder<S : Any>(initialState: S) {

    /**
     * The flow is created on first access to state, starting from initialState.
     */
    private val state by lazy { MutableStateFlow(initialState) }

    val stateFlow: StateFlow<S> get() = state.asStateFlow()

    val currentState: S get() = state.value

    /**
     * The reducer's result replaces the whole state; StateFlow emits nothing if it equals the
     * previous value.
     */
    fun updateState(stateReducer: S.() -> S) {
        state.value = currentState.stateReducer()
    }

    /**
     * For reducer objects typed (Any?) -> Any? (UiStateReducer, StateUpdater, ...): each gets the
     * current state and returns the next one.
     */
    @JvmName("updateStateWith")
    @Suppress("UNCHECKED_CAST")
    fun updateState(reducer: (Nothing) -> Any?) {
        updateState { (reducer as (S) -> Any?)(this) as S }
    }
}
