/*
 * Wraps several small zero-argument actions in one Function0. The integer code picks a branch, and
 * each branch casts target to the type it expects, so a mismatched pair fails with
 * ClassCastException only when invoked. Codes 0, 4 and 5 return a value (the view model store, the
 * tab count, an update manager); the other codes run a side effect and return Unit.
 */
package app.compose

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.focus.FocusRequester
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.game.GuessGameViewModel
import app.main.ModViewModel
import app.main.ModsListScreenState
import app.network.UiStateReducer

class ActionLambda(
    private val target: Any,
    private val actionRequest: Int,
) : Function0<Any?> {
    /**
     * Codes outside 0 to 5 fall to the last branch, which treats target as a FocusRequester.
     */
    override fun invoke(): Any = when (actionRequest) {
        0 -> {
            (target as ComponentActivity).viewModelStore
        }
        1 -> {
            val vm = target as GuessGameViewModel
            // The spend is reported with the current game price before updateState replaces the
            // state.
            vm.sender.logSpendVirtualCurrency("GAME", vm.currentState.gamePrice)
            vm.updateState(UiStateReducer.settingsStateUnchanged)
            kotlin.Unit
        }
        2 -> {
            (target as Function0<Unit>).invoke()
            kotlin.Unit
        }
        3 -> {
            val viewModel = target as ModViewModel
            val state = viewModel.currentState.mod
            val type = state.type
            // A null mod type still logs, because the template renders the null as the text
            // MOD_null.
            viewModel.analytics.logSpendVirtualCurrency(
                "MOD_${type?.name}",
                viewModel.currentState.badgeType,
            )
            kotlin.Unit
        }
        4 -> {
            (target as ModsListScreenState).tabs.size
        }
        5 -> {
            AppUpdateManagerFactory.create(target as Context)
        }
        else -> {
            (target as FocusRequester).requestFocus()
            kotlin.Unit
        }
    }
}
