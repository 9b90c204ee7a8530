package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.addmod.Loading
import app.game.CoverIcon
import app.main.ModsListContent
import app.main.ModsListScreens
import app.main.loading
import melon.mods.feature.youtube.presentation.VideoListScreen

class ContentLambda(private val stringResId: Int, private val variant: Int) {
    @Composable
    operator fun invoke() {
        // Only variants 0 to 7 are mapped; any other value, negatives included, shows
        // VideoListScreen.
        when (variant) {
            0 -> SetDefaultNavigationBarIcons()
            1 -> SetDefaultStatusBarIcons()
            2 -> Loading()
            3 -> CoverIcon()
            4 -> ModsListContent()
            5 -> loading()
            // stringResId is read only by this branch.
            6 -> Text(text = stringResource(id = stringResId))
            7 -> ModsListScreens()
            else -> VideoListScreen()
        }
    }
}
