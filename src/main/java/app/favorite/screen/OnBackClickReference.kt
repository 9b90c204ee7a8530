/*
 * Favorites back action: logs a back-click event, then calls setResults on the view model.
 */
package app.favorite.screen

import app.ui.compose.setResults

internal class OnBackClickReference(private val viewModel: FavoritesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.sender.logEventWithPairs("favorite_back_click")
        viewModel.setResults()
    }
}
