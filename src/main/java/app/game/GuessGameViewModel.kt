/*
 * Holds the guessing game's state and starts the game. On creation it logs the screen, loads the
 * image list, builds a board from it and loads remote info for lives. Clicks, menu actions and
 * payment dialogs are handed to small helper classes, which take this view model and change its
 * state through updateState. analytics and state simply expose sender and currentState.
 */
package app.game

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.favorite.screen.ListStateLambda
import app.dao.GuessGameUseCase
import app.dao.RemoteInfoUseCase
import app.data.GuessGameResponse
import app.data.RemoteInfo
import app.network.UiStateReducer
import app.preferences.PrefHelper
import app.purchase.CoinsDelegate
import app.result.Content
import app.state.StateViewModel
import app.ui.compose.catchAndStart
import app.ui.compose.onEachContent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class GuessGameViewModel(
    val sender: Analytics,
    gameInfoUseCase: GuessGameUseCase,
    private val remoteInfoUseCase: RemoteInfoUseCase,
    val coinsDelegate: CoinsDelegate,
    val mainPreference: PrefHelper
) : StateViewModel<GameScreenState>(GameScreenState()) {

    val analytics: Analytics get() = sender

    val state: GameScreenState get() = currentState

    init {
        sender.logScreenWithPairs(AnalyticsScreen("game", "guess"))
        // The flow is collected in viewModelScope, so it stops when the view model is cleared.
        gameInfoUseCase()
            .catchAndStart()
            .onEach { values ->
                if (values is Content) {
                    updateState {
                        copy(
                            allAvailableImages = (values.value as GuessGameResponse).images,
                        )
                    }
                    // This runs after the state update because createBoard reads
                    // allAvailableImages from state.
                    createBoard()
                } else {
                    // A failed load is sent to analytics and logged; no board is created.
                    ImagesLoadEffect(this@GuessGameViewModel)(values)
                }
            }
            .launchIn(viewModelScope)
        loadRemoteInfo(false)
    }

    fun createBoard() {
        // Example: with images [a,b,c,d], the shuffle might pick [c,a,d], which becomes
        // [c,c,c,a,a,a,d,d,d]; with fewer than three images, the board has fewer cells.
        val boards = state.allAvailableImages.shuffled().take(3)
        // every picked word is placed three times on the board
        val shuffled = boards.flatMap { word -> generateSequence { word }.take(3) }
        // ListStateLambda 3 shuffles the nine cells and clears the selection
        updateState(ListStateLambda(shuffled, 3))
    }

    /**
     * Each index is looked up in state.images, so an index outside the list throws, and a repeated
     * index gives a repeated word.
     */
    fun toWords(indices: List<Int>) = indices.mapTo(ArrayList(indices.size)) { state.images[it] }

    /**
     * Each call starts a new collection, so two calls can run at the same time.
     */
    fun loadRemoteInfo(addLives: Boolean) {
        remoteInfoUseCase()
            .catchAndStart()
            .onEachContent { info: RemoteInfo ->
                if (addLives) {
                    updateState { copy(shouldUpdateLives = false) }
                }
                // Lives come from the preferences; with addLives the next refill is set a day
                // after the server time.
                DailyLivesRefill(this@GuessGameViewModel, addLives)(info)
            }
            .launchIn(viewModelScope)
    }

    /**
     * The reducer runs first, and shouldUpdateLives is then read from the updated state before the
     * end-of-game effect is launched with isWin.
     */
    fun restartGame(isWin: Boolean) {
        updateState(UiStateReducer.settingsStateUnchanged)
        if (state.shouldUpdateLives) {
            loadRemoteInfo(false)
        }
        viewModelScope.launch(
            block = GameEndEffect(
                this,
                isWin,
            )
        )
    }

    fun onItemClick(index: Int) = ItemClickHandler(this)(index)

    /**
     * The kind numbers pick branches in MenuActionReference: 0 logs the close and sets results, 1
     * buys a game with coins, and 2 and 3 set results.
     */
    fun onBackClick() = MenuActionReference(this, 0)()

    fun onNativeIAP() = MenuActionReference(this, 1)()

    fun closeAdCoinsMenu() = MenuActionReference(this, 2)()

    fun onGameOverBack() = MenuActionReference(this, 3)()

    /**
     * Kind 0 here and kind 1 below differ only in the flag ShowPaymentDialogAction passes to
     * AdsHelper.showAd (kind != 0).
     */
    fun showPaymentDialog(context: Context) = ShowPaymentDialogAction(this, context, 0)()

    fun showGameOverPaymentDialog(context: Context) = ShowPaymentDialogAction(this, context, 1)()

    fun dismissSuccessPaymentAlert() = updateState(UiStateReducer.successPaymentAlertHidden)
}
