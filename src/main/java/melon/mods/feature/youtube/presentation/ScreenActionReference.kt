/*
 * Screen action chosen by kind; receiver must match the view model that kind casts to, or a
 * ClassCastException is thrown.
 */
package melon.mods.feature.youtube.presentation

import app.state.StateViewModel
import app.ui.compose.setResults

class ScreenActionReference(private val receiver: StateViewModel<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // 0 logs a back click then sets results, 1 reloads videos, anything else sets results on a
        // YoutubeViewModel.
        when (kind) {
            0 -> {
                val viewModel = receiver as VideosListViewModel
                viewModel.sender.logEventWithPairs("videos_list_back_click")
                viewModel.setResults()
            }

            1 -> (receiver as VideosListViewModel).loadVideos()
            else -> {
                val viewModel = receiver as YoutubeViewModel
                viewModel.setResults()
            }
        }
    }
}
