package melon.mods.core.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Forwards every event of the current lifecycle owner to onEvent while this composable stays in
 * composition.
 */
@Composable
public fun OnLifecycleEvent(onEvent: (lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
  // Safely update the current lambdas when a new one is provided.
  val eventHandler by rememberUpdatedState(onEvent)
  val lifecycleOwner = rememberUpdatedState(newValue = LocalLifecycleOwner.current)

  // If `lifecycleOwner` changes, dispose and reset the effect.
  DisposableEffect(lifecycleOwner.value) {
    // Captured once per effect so that onDispose removes the observer from the same lifecycle it
    // was added to.
    val lifecycle = lifecycleOwner.value.lifecycle
    // Create an observer that triggers our remembered callbacks
    // for lifecycle events.
    val observer = object : LifecycleEventObserver {
      override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Calls the newest onEvent without re-registering; catch-up events up to the current state
        // also arrive here on registration.
        eventHandler(source, event)
      }
    }
    // Add the observer to the lifecycle.
    lifecycle.addObserver(observer)
    // When the effect leaves the Composition, remove the observer.
    onDispose {
      lifecycle.removeObserver(observer)
    }
  }
}
