package app.main

import melon.mods.R
import android.content.Context
import android.os.Build
import app.permission.AccessMode
import app.ui.compose.addRoute
import app.ui.compose.checkChildRoute
import app.ui.compose.logFormattedDebug

class StateUpdateLambda(
    val viewModel: CategoriesViewModel,
    val kind: Int,
) : Function1<Any, Any> {

    // kind selects which of the grouped callbacks runs
    override fun invoke(it: Any): Any {
        // Any kind other than 0 or 1 expects a CategoriesState and returns an updated copy. The
        // notification dialog is shown only on Android 13 and later without POST_NOTIFICATIONS.
        return when (kind) {
            0 -> {
                // The cast only checks the argument type; the string value is unused.
                it as String
                NavRoutes.checkChildRoute("games")
                viewModel.addRoute("games")
                Unit
            }
            1 -> {
                // The cast only checks the argument type; the toast goes through the view model.
                it as Context
                viewModel.logFormattedDebug(R.string.error_cannot_open_mods)
                Unit
            }
            else -> {
                (it as CategoriesScreenState).copy(
                    showPermissionDialog = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            !viewModel.permissionChecker.hasPermission(
                                AccessMode.POST_NOTIFICATIONS
                            ),
                    coins = viewModel.coinsDelegate.loadPoints(),
                )
            }
        }
    }
}
