/*
 * Wraps a resource-based alert dialog in an object. The resource ids are fixed when it is
 * constructed, and invoke composes ResourceAlertDialog with them.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import app.ui.compose.ResourceAlertDialog

/**
 * Passes resource ids, not strings, to ResourceAlertDialog. MessageAlertDialogContent is the counterpart
 * that takes strings.
 */
class ResourceAlertDialogContent(
    private val titleRes: Int,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val confirmTextRes: Int,
    private val dismissTextRes: Int,
    private val enabled: Boolean,
) {
    /**
     * The ids go through in constructor order, and ResourceAlertDialog is left to resolve them;
     * different text needs a new instance.
     */
    @Composable
    operator fun invoke() {
        ResourceAlertDialog(titleRes, onConfirm, onDismiss, confirmTextRes, dismissTextRes, enabled)
    }
}
