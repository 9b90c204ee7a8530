/*
 * Maps an integer variant to one composable, so a single class instance can serve as content, and
 * invoking it draws the chosen piece. Only variant 6 reads stringResId, which it resolves as a
 * string resource.
 */
package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.addmod.Loading
import app.game.CoverIcon
import app.main.ModsLoading
import app.main.loading
import melon.mods.feature.youtube.presentation.VideoListScreen
import melon.mods.feature.youtube.presentation.VideosListScreenState

class ContentLambda(private val stringResId: Int, private val variant: Int) {
    @Composable
    operator fun invoke() {
        // Any variant outside 0 to 7, including negative values, falls through to else.
        when (variant) {
            0 -> SetDefaultNavigationBarIcons()
            1 -> SetDefaultStatusBarIcons()
            2 -> Loading()
            3 -> CoverIcon()
            // The list's loading state.
            4 -> app.main.Loading()
            5 -> loading()
            6 -> Text(text = stringResource(id = stringResId))
            7 -> ModsLoading()
            // The videos list before anything is loaded.
            else -> VideoListScreen(VideosListScreenState(true, null, emptyList(), mutableListOf(), false), {}, {}, {})
        }
    }
}
