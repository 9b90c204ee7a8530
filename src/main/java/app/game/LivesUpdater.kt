package app.game

import app.files.PreferenceReader
import app.preferences.PreferenceKeys

// Mode 0 reloads the lives from the preferences, any other mode spends one life.
internal class LivesUpdater(private val viewModel: GuessGameViewModel, private val mode: Int) :
    (GameScreenState) -> GameScreenState {
    override fun invoke(state: GameScreenState): GameScreenState {
        // Spending subtracts from viewModel.state rather than the passed state, and nothing stops
        // it going below zero.
        return when (mode) {
            // A missing preference yields zero lives.
            0 -> state.copy(
                lives = PreferenceReader.readPreference(
                    viewModel.mainPreference.dataStore, PreferenceKeys.lives
                ) ?: 0)
            else -> state.copy(lives = viewModel.state.lives - 1)
        }
    }
}
