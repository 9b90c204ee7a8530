/*
 * Shows styled snackbars through an existing SnackbarHostState by using its private lock and
 * current-snackbar slot, so these snackbars queue with the host's own and render in that host.
 */
package app.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SnackbarController(
    val delegate: SnackbarHostState
) {
    /**
     * Held as Compose state so composables that read these values recompose when they change.
     */
    val padding = mutableStateOf(0.dp)
    val position = mutableStateOf(SnackbarPosition.BOTTOM)

    // SnackbarHostState keeps its mutex and current snackbar private, so they are read by reflection
    private val mutex by lazy {
        // If no declared field has this type, first throws NoSuchElementException; lazy delays
        // that until the first show call.
        SnackbarHostState::class.java.declaredFields.first { it.type == Mutex::class.java }.apply {
            isAccessible = true
        }.get(delegate) as Mutex
    }
    private val currentSnackbar by lazy {
        SnackbarHostState::class.java.declaredFields.first { it.type == MutableState::class.java }.apply {
            isAccessible = true
        }.get(delegate) as MutableState<SnackbarData?>
    }

    suspend fun show(message: String, actionLabel: String?, duration: SnackbarDuration, style: SnackbarStyle): SnackbarResult {
        // Holding the host's own lock makes this wait for any snackbar already showing and keeps
        // later ones waiting until this one ends.
        mutex.withLock {
            val currentSnackbar = currentSnackbar
            try {
                // Suspends until dismiss or performAction on the published data resumes the
                // continuation.
                return suspendCancellableCoroutine { continuation ->
                    currentSnackbar.value = ContinuationSnackbarData(
                        SnackbarVisualsImpl(message, actionLabel, duration), style, continuation
                    )
                }
            } finally {
                // Clears the slot whether the coroutine resumed or was cancelled.
                currentSnackbar.value = null
            }
        }
    }
}
