package app.pager.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Вызывает StoryProgressBar с переданными параметрами.
 */
@Composable
fun StoryProgressBarWrapper(
    firstValue: Long,
    secondValue: Long,
    thirdValue: Long,
    onClick: () -> Unit,
    modifier: Modifier,
    isPaused: Boolean,
    isStopped: Boolean,
    isSelected: Boolean,
) {
    // Arguments are positional, so their order must match StoryProgressBar's parameters. Swapping
    // the three Long values still compiles.
    StoryProgressBar(
        firstValue,
        secondValue,
        thirdValue,
        onClick,
        modifier,
        isPaused,
        isStopped,
        isSelected
    )
}
