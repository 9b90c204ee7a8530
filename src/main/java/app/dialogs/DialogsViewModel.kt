package app.dialogs

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.dao.RepositoryHolder
import app.model.DialogItem
import app.preferences.PromoPreferences
import app.purchase.PointsStore
import app.talmezo.TalmeZo
import app.state.StateViewModel
import app.ui.compose.catchAndStart
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The initial state is empty, except its last field: the remote flag deposit_dialogs, default 10,
 * narrowed with toInt.
 */
class DialogsViewModel(
    val sender: Analytics,
    dialogsUseCase: RepositoryHolder,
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
    init {
        sender.logScreenWithPairs(AnalyticsScreen("game", "dialogs"))

        // Each emission is merged into state through update. Collection is tied to viewModelScope
        // and stops when the view model is cleared.
        dialogsUseCase.dialogsUseCase().catchAndStart().onEach { update(it) }.launchIn(viewModelScope)
    }

    fun applyItem(point: String) {
        // An empty point is ignored. Otherwise handling runs in a new coroutine on viewModelScope.
        if (point.isNotEmpty()) {
            viewModelScope.launch {
                EventBus.handleApplication(LinkClickAction.CloseInternetDialog(this@DialogsViewModel, point), point)
            }
        }
    }

    /**
     * Null when no level has an id equal to levelId.
     */
    private fun currentDialog() = state.levels.find { it.id == state.levelId }

    fun neighbourDialog(dialog: DialogItem?, direction: Direction): DialogItem? {
        // A null dialog, or one not in levels, gives -1 and so null. At either end of the list,
        // getOrNull gives null for the missing side.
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
     * Returns null and changes nothing for a null dialog. Returns Unit after setting levelId and
     * both neighbours.
     */
    fun showNeighbours(dialog: DialogItem?): Unit? {
        if (dialog != null) {
            val previousDialog = neighbourDialog(dialog, Direction.PREVIOUS)
            val nextDialog = neighbourDialog(dialog, Direction.NEXT)
            updateState { copy(levelId = dialog.id, previousDialog = previousDialog, nextDialog = nextDialog) }
            return Unit
        }
        return null
    }

    fun collectReward() {
        val currentDialog = currentDialog()
        // A null rewardId falls back to 0, so only a reward with id 0 can match then.
        val rewardId = currentDialog?.rewardId ?: 0
        // The avatar is re-picked even when no current dialog or no matching reward exists.
        updateState(StateUpdater(this, 1))
        currentDialog?.rewards?.find { it.id == rewardId }?.let { reward ->
            updateState { copy(rewards = setOf(reward)) }
            update(reward.value)
        }
    }
}
