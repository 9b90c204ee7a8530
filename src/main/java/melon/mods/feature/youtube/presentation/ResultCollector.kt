/*
 * Applies each load result from the video flow to the list screen's state.
 */
package melon.mods.feature.youtube.presentation

import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.result.LoadResult
import app.data.VideosResponseEntity

class ResultCollector(private val viewModel: VideosListViewModel) : suspend (LoadResult) -> Unit {
    override suspend fun invoke(value: LoadResult) {
        if (value is Content) {
            // Unchecked cast; isLoading keeps its previous value here.
            viewModel.updateState { copy(videos = value.value as List<VideosResponseEntity>) }
        }
        else if (value is ErrorResult) {
            // Clears loading and stores the error message, which may be null.
            viewModel.updateState { copy(isLoading = false, error = value.error.message) }
        }
        else if (value == IdleEvent) {
            // Nothing to update while idle
        }
    }
}
