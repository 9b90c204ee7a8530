/*
 * Back-click handler that logs "games_close_click" through the view model's analytics, then calls
 * setResults on it.
 */
package app.preview

import app.ui.compose.setResults

class OnBackClickReference(private val receiver: GamesViewModel) :
    () -> Unit {
    override fun invoke() {
        receiver.analytics.logEventWithPairs("games_close_click")
        receiver.setResults()
    }
}
