/*
 * Forwards all eight arguments positionally to StoryProgressBar.
 */
package app.pager.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Вызывает StoryProgressBar с переданными параметрами.
 */
@Composable
fun StoryProgressBarWrapper(
    durationSeconds: Long,
    trackColor: Long,
    progressColor: Long,
    onClick: () -> Unit,
    modifier: Modifier,
    isPaused: Boolean,
    isStopped: Boolean,
    isSelected: Boolean,
) {
    // The argument order must match StoryProgressBar's parameter order, since nothing is named.
    StoryProgressBar(
        durationSeconds,
        trackColor,
        progressColor,
        onClick,
        modifier,
        isPaused,
        isStopped,
        isSelected
    )
}
