/*
 * Stores a progress value and a defaults mask, so ProgressIndicator can be invoked later as
 * composable content.
 */
package app.main

import androidx.compose.runtime.Composable

/** Restarts [ProgressIndicator]; bit 0 of [defaults] means the progress was left to its default. */
class ProgressIndicatorContentLambda(
    private val progress: Float,
    private val defaults: Int,
) {
    @Composable
    operator fun invoke() {
        // With defaults 1, progress is ignored and ProgressIndicator uses its own default.
        if ((defaults and 1) != 0) ProgressIndicator() else ProgressIndicator(progress)
    }
}
