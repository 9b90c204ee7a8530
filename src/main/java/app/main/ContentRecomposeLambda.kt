package app.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart lambda that re-runs content with the same captured arguments; the incoming int is
 * ignored.
 */
class ContentRecomposeLambda(
    val titleId: Int,
    val modifier: Modifier,
    val flags: Int,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, int: Int) {
        // OR-ing 1 into the changed flags marks this call as a forced recompose.
        ContentViews.content(titleId, modifier, flags, onClick, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
