/*
 * Links an on-screen snackbar to its waiting caller: dismissing it or pressing its action resumes
 * the suspended coroutine with the matching result.
 */
package app.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ContinuationSnackbarData(
    override val visuals: SnackbarVisualsImpl,
    val style: SnackbarStyle,
    val continuation: CancellableContinuation<SnackbarResult>
) : SnackbarData {
    override fun dismiss() {
        // The isActive check lets only the first dismiss or action resume; later calls, or calls
        // after cancellation, do nothing.
        if (continuation.isActive) continuation.resume(SnackbarResult.Dismissed)
    }

    override fun performAction() {
        if (continuation.isActive) continuation.resume(SnackbarResult.ActionPerformed)
    }
}
