/*
 * Supplies the message, action label and duration for a controller snackbar, and always requests a
 * dismiss button.
 */
package app.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class SnackbarVisualsImpl(
    override val message: String,
    override val actionLabel: String?,
    override val duration: SnackbarDuration
) : SnackbarVisuals {
    override val withDismissAction: Boolean = true
}
