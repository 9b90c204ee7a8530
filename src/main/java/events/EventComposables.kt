/*
 * Composables that drain an event queue and send each event to a handler, only while a lifecycle
 * owner is at least in a given state. The generic ObserveEvents runs once per composition through
 * LaunchedEffect(Unit), so later changes to its arguments do not restart it. The snackbar variant
 * handles ShowSnackbarEvent and NavigationEvent itself. It passes every other event, and any
 * navigation that returns false, to a fallback handler.
 */
package events

import android.content.res.Resources
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import app.snackbar.DefaultSnackbarStyle
import app.snackbar.ErrorSnackbarStyle
import app.snackbar.SnackbarController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Each emission of events.items swaps the queue for an empty list and replays the taken events in
 * order, so each event is handled once.
 */
@Composable
fun ObserveEvents(
    events: EventQueue,
    onEvent: CoroutineScope.(event: Event) -> Unit,
    owner: LifecycleOwner? = LocalLifecycleOwner.current,
    state: Lifecycle.State = Lifecycle.State.STARTED,
) = LaunchedEffect(Unit) {
    // Drains the queued events each time the list changes
    val flow = events.items
        .flatMapConcat { events.getAndSet(emptyList()).asFlow() }
        .run {
            // With an owner, collection pauses when the lifecycle drops below state; with a null
            // owner, events are collected for the whole life of the effect.
            if (owner != null) flowWithLifecycle(owner.lifecycle, state) else this
        }

    // launchIn ties collection to the effect scope, so it stops when the composable leaves
    // composition; handlers get that scope as receiver to launch work.
    flow
        .onEach { onEvent.invoke(this, it) }
        .launchIn(this)
}

/**
 * Extension form of the entry point; it delegates to the snackbar-aware ObserveEvents below.
 */
@Composable
fun EventQueue.observeEventsWithSnackbar(snackbarHostState: SnackbarController, navController: NavController) =
    ObserveEvents(this, snackbarHostState, navController)

/**
 * The JvmName is needed because this function and the extension above both compile to a static
 * method taking (EventQueue, SnackbarController, NavController).
 */
@Composable
@JvmName("observeEventsWithSnackbarOf")
fun observeEventsWithSnackbar(flow: EventQueue, snackbarHostState: SnackbarController, navController: NavController) =
    ObserveEvents(flow, snackbarHostState, navController)

@Composable
fun ObserveEvents(
    events: EventQueue,
    snackbarHostState: SnackbarController,
    navController: NavController,
    resources: Resources = LocalContext.current.resources,
    owner: LifecycleOwner? = LocalLifecycleOwner.current,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    onEvent: (event: Event) -> Boolean = EventNotHandledLambda,
) = ObserveEvents(
    events = events,
    onEvent = { event ->
        var handled = true
        when (event) {
            is ShowSnackbarEvent -> {
                // withDismissAction = true selects the error style; otherwise the default style is
                // used.
                val style = if (event.withDismissAction) ErrorSnackbarStyle.instance else DefaultSnackbarStyle.instance
                // Launched in the effect scope so the handler returns at once; cancelling the
                // effect also cancels a pending show.
                launch {
                    // A literal message wins; with message null and messageResId null,
                    // checkNotNull throws IllegalStateException.
                    snackbarHostState.show(
                        message = event.message ?: resources.getString(checkNotNull(event.messageResId), *event.formatArgs),
                        actionLabel = null,
                        duration = SnackbarDuration.Short,
                        style = style,
                    )
                }
            }

            is NavigationEvent -> {
                // A navigation that reports false counts as unhandled and reaches the fallback.
                handled = event.navigate(navController)
            }

            else -> {
                // Events of any other type always go to the fallback.
                handled = false
            }
        }

        if (!handled) {
            // The fallback's Boolean result is ignored here.
            onEvent(event)
        }

    },
    state = state,
    owner = owner,
)
