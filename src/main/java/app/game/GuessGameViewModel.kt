package app.game

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.dao.GameInfoUseCase
import app.dao.RemoteInfoUseCase
import app.network.UiStateReducer
import app.preferences.PrefHelper
import app.purchase.CoinsDelegate
import app.state.StateViewModel
import app.ui.compose.catchAndStart
import app.ui.compose.onEachContent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class GuessGameViewModel(
    val sender: Analytics,
    gameInfoUseCase: GameInfoUseCase,
    private val remoteInfoUseCase: RemoteInfoUseCase,
    val coinsDelegate: CoinsDelegate,
    val mainPreference: PrefHelper
) : StateViewModel<GameScreenState>(GameScreenState()) {

    init {
        // The screen view is logged once per ViewModel, at creation.
        sender.logEvent2(AnalyticsScreen("game", "guess"))
        gameInfoUseCase()
            .catchAndStart()
            .onEach { values ->
                updateState {
                    // Only the first element of each emission is used; an empty list clears images
                    // and sets the price to 0.
                    copy(
                        images = values.firstOrNull()?.images.orEmpty(),
                        gamePrice = values.firstOrNull()?.price ?: 0L,
                    )
                }
                // The board is rebuilt after every emission, which drops any selection in
                // progress.
                createBoard()
            }
            .launchIn(viewModelScope)
        loadRemoteInfo(false)
    }

    fun createBoard() {
        // With at least three images the board holds nine cells; fewer images give a smaller
        // board.
        val boards = state.allAvailableImages.shuffled().take(3)
        // every picked word is placed three times on the board
        val shuffled = boards.flatMap { word -> generateSequence { word }.take(3) }
        updateState { copy(board = shuffled, selected = emptyList()) }
    }

    /**
     * Maps indices to entries of images; an index outside images throws.
     */
    fun toWords(indices: List<Int>) = indices.mapTo(ArrayList(indices.size)) { state.images[it] }

    fun loadRemoteInfo(addLives: Boolean) {
        remoteInfoUseCase()
            .catchAndStart()
            .onEachContent { info ->
                if (addLives) {
                    // Clearing the flag stops restartGame from reloading remote info until it is
                    // set again.
                    updateState { copy(shouldUpdateLives = false) }
                }
                updateState {
                    val initialCount = startLives.toLong()
                    info.firstOrNull()
                        ?.apply {
                            if (this.images.isNotEmpty()) {
                                updateState {
                                    copy(images = this.images)
                                }
                                // This leaves only the apply block; the lives and maxLives copy
                                // below still runs.
                                return@apply
                            }
                        }
                    copy(
                        lives = if (addLives) {
                            // Lives refill to startLives only when they reached 0; otherwise the
                            // current count is kept.
                            if (lives == 0L) initialCount else lives
                        } else {
                            if (shouldUpdateLives) {
                                if (lives == 0L) initialCount else lives
                            } else {
                                // Without a remote entry or lives value, the current lives stay.
                                info.firstOrNull()?.lives?.if0 { initialCount } ?: lives
                            }
                        },
                        maxLives = info.firstOrNull()?.maxLives?.let {
                            // A remote maxLives of 0 means DEFAULT_LIVES; with no remote value,
                            // maxLives takes the current lives count.
                            if (it == 0L) DEFAULT_LIVES else it
                        } ?: lives,
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    fun restartGame(isWin: Boolean) {
        updateState(UiStateReducer.settingsStateH)
        // Remote info is reloaded on restart only while shouldUpdateLives is set.
        if (state.shouldUpdateLives) {
            loadRemoteInfo(false)
        }
        // End-of-game handling runs in viewModelScope, so it is cancelled along with the
        // ViewModel.
        viewModelScope.launch(
            block = GameEndEffect(
                this,
                isWin,
            )
        )
    }
}
