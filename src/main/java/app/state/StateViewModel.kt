package app.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel with state handling
 * @see StateHolder
 */
abstract class StateViewModel<S : Any>(initialState: S) : BaseStateViewModel() {

    /**
     * The flow is created on first access, starting from initialState.
     */
    private val state by lazy { MutableStateFlow(initialState) }

    val stateFlow: StateFlow<S> get() = state.asStateFlow()

    val currentState: S get() = stateFlow.value

    /** The same current state, for callers that read it as a call. */
    fun currentState(): S = currentState

    /**
     * The reducer runs on the current value and its result replaces the whole state; equal values
     * are not re-emitted.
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
    infix fun updateState(reducer: (Nothing) -> Any?) {
        updateState { (reducer as (S) -> Any?)(this) as S }
    }
}
