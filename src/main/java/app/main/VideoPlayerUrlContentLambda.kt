/*
 * Each invocation during composition calls VideoPlayerUrl with the three constructor values in
 * their original order, so the object can serve where a no-argument composable is expected.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds the arguments so the composable can be invoked later with the same values.
 */
class VideoPlayerUrlContentLambda(
    private val title: String,
    private val modifier: Modifier,
    private val flagsA: Int
) {
    @Composable
    operator fun invoke() {
        VideoPlayerUrl(
            title, modifier,
            flagsA,
        )
    }
}
