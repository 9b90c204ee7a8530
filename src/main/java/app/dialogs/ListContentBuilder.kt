/*
 * A one-argument function whose behaviour kind selects from owner and an Int argument. It fills a
 * lazy list with messages, credits coins, removes a favourite, or copies an updater state with new
 * update info.
 */
package app.dialogs

import androidx.compose.foundation.lazy.LazyListScope
import app.main.CategoriesViewModel
import app.main.ModsListScreenState
import app.main.ModsListViewModel
import app.game.ScreenUpdateAction
import app.main.UpdaterState
import com.google.android.play.core.appupdate.AppUpdateInfo

class ListContentBuilder(
    private val owner: Any,
    private val argument: Int,
    private val kind: Int
) : (Any) -> Any {
    override fun invoke(receiver: Any): Any {
        return when (kind) {
            0 -> {
                // The third argument alternates by index parity: index 0 gets true, 1 false, 2
                // true.
                val state = owner as DialogsScreenState
                (receiver as LazyListScope).items(state.messages.size) { index ->
                    MessageItem(
                        state,
                        state.messages[index],
                        index % 2 == 0
                    )
                }
            }

            1 -> {
                val model = owner as CategoriesViewModel
                // argument is both the amount of coins added and the amount logged as earned
                // currency.
                model.coinsDelegate.addPoints(argument)
                model.sender.logEarnVirtualCurrency(argument)
                model.updateState(ScreenUpdateAction.successPaymentAlertShown)
            }

            2 -> {
                val oldState = receiver as ModsListScreenState
                val newState = (owner as ModsListViewModel)
                    .currentState as ModsListScreenState

                // The copy keeps receiver's other fields but takes favorites from the view model's
                // current state, minus argument. For example, [3, 5] with argument 5 becomes [3].
                oldState.copy(
                    favorites = newState.favorites - argument
                )
            }

            else -> {
                (receiver as UpdaterState).copy(
                    appUpdateInfo = owner as AppUpdateInfo,
                    updateType = argument
                )
            }
        }
    }
}
