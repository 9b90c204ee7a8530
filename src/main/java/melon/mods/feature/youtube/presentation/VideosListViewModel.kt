/*
 * Videos list view model: creation logs the screen, seeds subscription and viewed ids from
 * PromoPreferences, then loads, with ResultCollector writing into state.
 */
package melon.mods.feature.youtube.presentation

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.dao.FavoriteRepository
import app.preferences.PromoPreferences
import app.state.StateViewModel
import app.ui.compose.catchAndStart
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VideosListViewModel(
    val mainPreference: PromoPreferences,
    val useCase: FavoriteRepository,
    val sender: Analytics
) : StateViewModel<VideosListScreenState>(
    initialState = VideosListScreenState(
        isLoading = false,
        error = null,
        videos = emptyList(),
        viewedIds = mutableListOf(),
        hasSubscription = false
    )
) {

    init {
        sender.logScreenWithPairs(AnalyticsScreen(category = "add_mod", name = "videos_list"))
        // Read once at creation; later preference changes do not update the state.
        updateState { copy(hasSubscription = mainPreference.hasSubscription) }
        // Videos opened before stay unlocked.
        updateState { copy(viewedIds = mainPreference.tags.toMutableList()) }
        loadVideos()
    }

    /**
     * Each call starts a new collection in viewModelScope without cancelling earlier ones; all
     * stop when the view model is cleared.
     */
    fun loadVideos() {
        useCase.getVideosResponse()
            .catchAndStart()
            .onEach(ResultCollector(this))
            .launchIn(viewModelScope)
    }
}
