/*
 * Renders the host's current snackbar, applying the attached style when the data came from
 * SnackbarController and the default look otherwise.
 */
package app.snackbar

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier) {
    SnackbarHost(hostState, modifier, SnackbarComposables.contentLambda)
}

@Composable
fun StyledSnackbar(data: SnackbarData) {
    // Data from the host's own showSnackbar carries no style, so it falls back to a plain
    // Snackbar.
    if (data !is ContinuationSnackbarData) return Snackbar(data)

    Snackbar(
        data,
        shape = data.style.shape,
        containerColor = data.style.backgroundColor,
        contentColor = data.style.contentColor
    )
}
