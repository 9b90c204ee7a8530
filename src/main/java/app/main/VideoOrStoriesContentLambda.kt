/*
 * Keeps the arguments of one of two screens as untyped values and, when invoked during
 * composition, draws either the video player core or the stories screen with them.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.pager.ui.StoriesScreen
import app.pager.ui.StoriesViewModel
import app.snackbar.SnackbarController
import com.google.android.exoplayer2.MediaItem

// Lambda, вызывающая один из двух экранов в зависимости от типа (type)
class VideoOrStoriesContentLambda(
    private val navController: Any,
    private val snackbarHostState: Any,
    private val viewState: Int,
    private val onFinish: Any,
    private val type: Int
) {

    @Composable
    operator fun invoke() {
        // Only type 0 selects the video player; every other value, negative ones included, selects
        // the stories screen. viewState goes through unchanged in both cases. If an argument does
        // not match the type its branch expects, the cast throws ClassCastException during
        // composition.
        when (type) {
            // The Any parameters are cast according to type: 0 expects MediaItem, Modifier and ()
            // -> Unit, and any other value expects NavController, SnackbarController and
            // StoriesViewModel.
            0 -> VideoPlayerCore(
                navController as MediaItem,
                snackbarHostState as Modifier,
                viewState,
                onFinish as () -> Unit
            )

            else -> StoriesScreen(
                navController as NavController,
                snackbarHostState as SnackbarController,
                viewState,
                onFinish as StoriesViewModel
            )
        }
    }
}
