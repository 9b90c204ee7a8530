package app.ui.compose2

import androidx.compose.runtime.Composer
import app.ui.compose.ResourceAlertDialog

/**
 * Passes resource ids, not strings, to ResourceAlertDialog. ButtonVariantLambda is the counterpart
 * that takes strings.
 */
class ButtonComposableLambda(
    private val titleRes: Int,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val confirmTextRes: Int,
    private val dismissTextRes: Int,
    private val enabled: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ResourceAlertDialog(titleRes, onConfirm, onDismiss, confirmTextRes, dismissTextRes, enabled)
    }
}
