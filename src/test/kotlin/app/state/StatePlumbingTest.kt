/*
 * Drives StateViewModel through a tiny subclass over GamesUiState. It covers state updates by
 * lambda and by reducer object, the event queue held in stateHolder, and catchAndStart turning a
 * flow into an IdleEvent followed by its results.
 */
package app.state

import app.network.UiStateReducer
import app.preview.GamesUiState
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.ui.compose.catchAndStart
import app.ui.compose.sendEvent
import events.ShowSnackbarEvent
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Reducers and events pass through the state plumbing to an observer; loads become LoadResults. */
class StatePlumbingTest {
    private class GamesViewModel : StateViewModel<GamesUiState>(GamesUiState())

    @Test
    fun reducerObjectsAndLambdasUpdateTheState() {
        val vm = GamesViewModel()
        val seen = mutableListOf<Long>()
        vm.updateState { copy(gameStartTime = 5) }
        seen += vm.stateFlow.value.gameStartTime
        /**
         * listReset sets gameStartTime back to 0, so the list reads [5, 0].
         */
        vm.updateState(UiStateReducer.listReset)
        seen += vm.currentState.gameStartTime
        assertEquals(listOf(5L, 0L), seen)
    }

    @Test
    fun eventsQueueInOrderAndAreTakenOnce() {
        val vm = GamesViewModel()
        vm.sendEvent(ShowSnackbarEvent(message = "one"))
        // sendEvent and dispatch append to one queue, in call order.
        vm.dispatch(ShowSnackbarEvent(message = "two"))
        // getAndSet(emptyList()) takes the whole queue and empties it in one step, so a second
        // take finds nothing.
        val taken = vm.stateHolder.getAndSet(emptyList())
        assertEquals(listOf("one", "two"), taken.map { (it as ShowSnackbarEvent).message })
        assertTrue(vm.stateHolder.getAndSet(emptyList()).isEmpty())
    }

    @Test
    fun loadsStartIdleThenContentOrError() = runBlocking {
        assertEquals(listOf(IdleEvent, Content(1), Content(2)), flowOf(1, 2).catchAndStart().toList())
        // The flow throws before emitting; the error comes out as an ErrorResult after IdleEvent
        // instead of being thrown.
        val failed = flow<Int> { error("down") }.catchAndStart().toList()
        assertEquals(IdleEvent, failed[0])
        assertEquals("down", (failed[1] as ErrorResult).error.message)
    }
}
