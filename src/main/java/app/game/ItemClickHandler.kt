/*
 * Handles a tap on a board cell. The index is added to the selection, and once any word is chosen
 * three times the game ends as a win. Otherwise, tapping a word that differs from the earlier
 * picks costs one life, the new count is saved to preferences, and reaching zero reloads remote
 * info with addLives. A mismatch when no lives are left ends the game as a loss.
 */
package app.game

import app.preferences.PreferenceKeys

internal class ItemClickHandler(private val viewModel: GuessGameViewModel) : (Int) -> Unit {

    override fun invoke(index: Int) = with(viewModel) {
        // This is a local list; state keeps the old selection until the final update.
        val selected = state.selected + index
        val words = toWords(selected)
        val wordCounts = words.groupingBy { it }.eachCount()
        // three selections of the same word win the game
        val filter = wordCounts.filter { it.value >= 3 }
        if (filter.isNotEmpty()) {
            restartGame(true)
        } else {
            // Example: with [cat] selected, tapping dog at 2 lives leaves 1; at 1 life it leaves 0
            // and reloads; at 0 lives it restarts as a loss. The first tap never costs a life.
            if (state.selected.isNotEmpty()) {
                val words1 = viewModel.toWords(state.selected)
                if (!words1.contains(state.images[index])) {
                    if (viewModel.state.lives > 0) {
                        viewModel.updateState {
                            copy(lives = lives - 1)
                        }
                        val livesLeft = viewModel.state.lives
                        viewModel.mainPreference.putPreference(PreferenceKeys.lives, livesLeft)
                        if (viewModel.state.lives == 0) {
                            viewModel.loadRemoteInfo(true)
                        }
                    } else {
                        viewModel.restartGame(false)
                    }
                }
            }
        }
        // This runs in every branch, after restartGame as well, and writes the local selection
        // into state.
        viewModel.updateState {
            copy(selected = selected)
        }
    }
}
