/*
 * View model of the games list. Its state starts as the default GamesUiState, and game and back
 * clicks are passed to bound action objects. analytics returns the same sender given to the
 * constructor.
 */
package app.preview

import android.content.Context
import app.analytics.Analytics
import app.favorite.screen.SharedScreenLambda
import app.state.StateViewModel

/**
 * The games list: the dialogs game and the sandbox, and when the sandbox was started.
 */
class GamesViewModel(val sender: Analytics) : StateViewModel<GamesUiState>(GamesUiState()) {

    val analytics: Analytics get() = sender

    // DIALOGS opens the dialogs game, SANDBOX starts the Unity player
    fun onGameClick(context: Context, game: GameItem) = SharedScreenLambda(this, context, 1)(game)

    fun onBackClick() = OnBackClickReference(this)()
}
