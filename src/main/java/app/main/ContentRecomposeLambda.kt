package app.main

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * Re-runs content with the same captured arguments.
 */
class ContentRecomposeLambda(
    val titleId: Int,
    val modifier: Modifier,
    val flags: Int,
    val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        ContentViews.content(titleId, modifier, flags, onClick)
    }
}

/** Text actions named by a string resource. */
object ContentViews {
    /** A text button with the title [titleId]; [flags] other than 0 disable it. */
    @Composable
    fun content(titleId: Int, modifier: Modifier, flags: Int, onClick: () -> Unit) {
        TextButton(onClick = onClick, modifier = modifier, enabled = flags == 0) {
            Text(stringResource(titleId))
        }
    }
}
