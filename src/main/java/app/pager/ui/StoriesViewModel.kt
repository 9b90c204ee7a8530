/*
 * Starts with an empty StoriesState, then loads stories once in init. Content replaces the list,
 * and ErrorResult is logged and ends with setResults. Both callbacks log analytics, and
 * onBackClick also calls setResults.
 */
package app.pager.ui

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.state.StateViewModel
import app.ui.compose.catchAndStart
import app.ui.compose.logThrowable
import app.ui.compose.setResults
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.dao.StoriesUseCase
import app.story.Story

/**
 * ViewModel экрана историй, загружающий список историй.
 *
 * @param sender Аналитика.
 * @param storiesUseCase Юзкейс для загрузки историй.
 */
class StoriesViewModel(
    sender: Analytics,
    storiesUseCase: StoriesUseCase,
    ) : StateViewModel<StoriesState>(StoriesState()) {

    val analytics = sender

    init {
        analytics.logScreenWithPairs(AnalyticsScreen("main", "stories"))
        flow { emit(storiesUseCase()) }
            .catchAndStart()
            .onEach {
                when (it) {
                    is Content -> {
                        // Replaces the whole list, which becomes the list the pager counts its
                        // pages from.
                        updateState { copy(stories = it.value as List<Story>) }
                        analytics.logEventWithPairs("stories_load_success")
                    }
                    is ErrorResult -> {
                        logThrowable(it.error)
                        analytics.logEventWithParams("stories_error_http", mapOf("error" to it.error.message))
                        // The same call onBackClick makes, so a failed load follows the close
                        // path.
                        setResults()
                    }
                    IdleEvent -> {}
                }
            }
            .launchIn(viewModelScope)
    }

    fun onStoryChange(index: Int) {
        // The index must be within currentState.stories. It comes from the pager, whose pageCount
        // is that list's size.
        analytics.logEventWithParams("stories_view", mapOf("image" to currentState.stories[index].image))
    }

    fun onBackClick() {
        analytics.logEventWithPairs("stories_close")
        setResults()
    }
}
