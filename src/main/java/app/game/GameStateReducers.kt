package app.game

import app.talmezo.TalmeZo

/**
 * Reducers of the guess game that UiStateReducer and ScreenUpdateAction do not cover.
 */
internal object GameStateReducers {
    /**
     * Shows the success alert with the coins just won or paid for.
     */
    val successPaymentDialogShown: (GameScreenState) -> GameScreenState = { it.copy(showSuccessPaymentAlert = true) }

    /**
     * A rewarded ad for free tries refills the lives to the remote count (default 2).
     */
    val gameAdWatched: (GameScreenState) -> GameScreenState = {
        it.copy(lives = TalmeZo.getLong("guess_game_lives", 2).toInt())
    }
}
