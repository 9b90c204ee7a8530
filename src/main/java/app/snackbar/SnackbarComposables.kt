/*
 * Holds the snackbar content lambda that the host uses. It is assigned once, so every reader gets
 * the same instance.
 */
package app.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.ui.ComposableSingletons

object SnackbarComposables {
    /**
     * One shared instance: the styled snackbar content of the host.
     */
    val contentLambda: @Composable (SnackbarData) -> Unit = ComposableSingletons.snackbarLambda
}
