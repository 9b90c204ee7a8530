/*
 * Drives the dialogs game screen. It holds a DialogsScreenState, fills it from the dialogs use
 * case flow, and changes it only through updateState with reducer objects. Level navigation,
 * reward collection and answer handling go to small helper classes that receive this view model
 * and read or update its state. Those helpers therefore depend on the fields exposed here.
 */
package app.dialogs

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.dao.DialogsGameUseCase
import app.favorite.screen.StateUpdateLambda
import app.launcher.SoundPlayer
import app.model.AnswerItem
import app.model.DialogItem
import app.addmod.StateUpdater as MessageUpdater
import app.preferences.PromoPreferences
import app.purchase.PointsStore
import app.result.LoadResult
import app.talmezo.TalmeZo
import app.state.StateViewModel
import app.ui.compose.catchAndStart
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The initial state is empty except for the last value, which is read from TalmeZo.getLong with
 * key deposit_dialogs and default 10, then narrowed to Int.
 */
class DialogsViewModel(
    val sender: Analytics,
    dialogsUseCase: DialogsGameUseCase,
    val mainPreference: PromoPreferences,
    val coinsDelegate: PointsStore,
) : StateViewModel<DialogsScreenState>(
    DialogsScreenState(
        emptyList(),
        emptySet(),
        0,
        false,
        "",
        "",
        emptyList(),
        emptyList(),
        emptyList(),
        "",
        "",
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        TalmeZo.getLong("deposit_dialogs", 10).toInt()
    )
) {
    val analytics: Analytics get() = sender

    val state: DialogsScreenState get() = currentState

    init {
        sender.logScreen(AnalyticsScreen("game", "dialogs"), emptyMap<String, Any>())

        // Each LoadResult from the use case goes to update. The collection runs in viewModelScope,
        // so it is cancelled when the view model is cleared.
        dialogsUseCase.dialogsUseCase().catchAndStart().onEach { update(it) }.launchIn(viewModelScope)
    }

    private suspend fun update(result: LoadResult) = InitialStateCollector(this)(result)

    /**
     * Returns null when no level has an id equal to levelId, for example while levels is still the
     * initial empty list.
     */
    fun currentDialog() = state.levels.find { it.id == state.levelId }

    fun neighbourDialog(dialog: DialogItem?, direction: Direction): DialogItem? {
        // With levels [a, b, c] and dialog b, index is 1, so PREVIOUS gives a and NEXT gives c. At
        // either end, getOrNull gives null. A null or unknown dialog gives index -1, so the result
        // is null.
        val index = state.levels.indexOfFirst { dialog != null && it.id == dialog.id }
        if (index > -1) {
            return when (direction) {
                Direction.PREVIOUS -> state.levels.getOrNull(index - 1)
                Direction.NEXT -> state.levels.getOrNull(index + 1)
            }
        }
        return null
    }

    /**
     * Returns Unit after pushing LevelChanged with both neighbours, or returns null without
     * changing state when dialog is null.
     */
    fun showNeighbours(dialog: DialogItem?): Unit? {
        if (dialog != null) {
            val previousDialog = neighbourDialog(dialog, Direction.PREVIOUS)
            val nextDialog = neighbourDialog(dialog, Direction.NEXT)
            updateState(ScreenActionLambda.LevelChanged(dialog, previousDialog, nextDialog))
            return Unit
        }
        return null
    }

    fun collectReward() {
        val currentDialog = currentDialog()
        val rewardId = currentDialog?.rewardId ?: 0
        // The bot avatar is re-rolled before the reward lookup, whether or not a matching reward
        // exists. A dialog with no rewardId is matched against reward id 0.
        updateState(StateUpdater(this, 1))
        currentDialog?.rewards?.find { it.id == rewardId }?.let { reward ->
            updateState(StateUpdateLambda(reward, 1))
            addMessage(reward.message)
        }
    }

    // Appends a message to the conversation
    fun addMessage(message: String) = updateState(MessageUpdater(message, 3))

    fun onStartQuiz() = collectReward()

    // After a rewarded retry the level's conversation starts again
    fun continueGame() = collectReward()

    fun onAnswerClick(answer: AnswerItem, launcher: SoundPlayer) = DialogActionHandler(launcher, this, 1)(answer.id)

    /**
     * A negative delta selects mode 0; zero or a positive delta selects mode 1.
     */
    fun onNewLevelSelected(delta: Int, launcher: SoundPlayer) =
        DialogActionDispatcher(DialogActionHandler(launcher, this, 0), if (delta < 0) 0 else 1)()

    fun onBackClick() = DialogFunctionRef(this, 2)()

    fun onSuccessPaymentDialogShown() = DialogFunctionRef(this, 1)()

    fun onNextClick() = DialogFunctionRef(this, 4)()

    fun onClose() = DialogFunctionRef(this, 3)()

    fun restartGame(context: Context) = RewardedAdLauncher(this, context, 1)()

    fun watchAdForCoins(context: Context) = RewardedAdLauncher(this, context, 0)()
}

/**
 * The level being played, for the handlers that act on the view model.
 */
internal fun currentDialog(viewModel: DialogsViewModel) = viewModel.currentDialog()
