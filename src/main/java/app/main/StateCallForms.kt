/*
 * Extension functions over StateViewModel and StateHolder that expose currentState, stateFlow and
 * updateState as plain function calls.
 */
package app.main

import app.state.StateHolder
import app.state.StateViewModel
import kotlinx.coroutines.flow.StateFlow

// The call forms the screens' helpers read and set a state with; each is the same as
// currentState, stateFlow or updateState.

fun <S : Any> StateViewModel<S>.state(): S = currentState

fun <S : Any> StateViewModel<S>.getState(): S = currentState

fun <S : Any> StateViewModel<S>.currentState(): S = currentState

fun <S : Any> StateViewModel<S>.setState(reducer: S.() -> S) = updateState(reducer)

/**
 * JvmName keeps the two setState overloads apart on the JVM, where both parameter types erase to
 * Function1.
 */
@JvmName("setStateWith")
fun <S : Any> StateViewModel<S>.setState(reducer: (Nothing) -> Any?) = updateState(reducer)

fun <S : Any> StateHolder<S>.currentState(): S = currentState

fun <S : Any> StateHolder<S>.stateFlow(): StateFlow<S> = stateFlow
