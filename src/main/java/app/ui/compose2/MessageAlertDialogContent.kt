/*
 * Wraps a string-based alert dialog in an object. The arguments are fixed when it is constructed,
 * and invoke composes MessageAlertDialog with them.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import app.ui.compose.MessageAlertDialog

/**
 * Counterpart of ResourceAlertDialogContent that takes strings. Title and button labels arrive already
 * resolved, not as resource ids.
 */
class MessageAlertDialogContent(
    private val title: String,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val confirmText: String,
    private val dismissText: String,
    private val enabled: Boolean,
) {
    /**
     * The arguments go through in constructor order, so showing different text needs a new
     * instance.
     */
    @Composable
    operator fun invoke() {
        MessageAlertDialog(title, onConfirm, onDismiss, confirmText, dismissText, enabled)
    }
}
