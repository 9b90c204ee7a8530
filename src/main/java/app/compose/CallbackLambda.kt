/*
 * Wraps a target and a callback value in one Function0 and dispatches on the integer code. Code 0
 * returns creation extras: it uses the target function's result when the target is non-null and
 * returns non-null, and otherwise falls back to the activity passed as callback. Every other code
 * runs performAction and returns Unit. performAction casts target to a launcher, a function or a
 * view model and passes it callback or a field of callback. Code 6 adds navigation routes chosen
 * by the enum's ordinal, and codes above 10 pass a video link to a string function.
 */
package app.compose

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.compose.findComponentActivity
import app.ui.compose.addRouteWithBuilder
import app.ui.compose.checkChildRoute
import app.data.ModEntity
import app.main.AppEventsViewModel
import app.main.ModScreenState
import app.main.NavRoutes
import app.main.NavigationLambda
import app.main.StorageAccessViewModel
import app.preview.GameItem
import app.model.AnswerItem
import app.model2.VideoItem
import app.main.PermissionDismissAction
import app.subscription.SubscriptionViewModel

class CallbackLambda(
    private val target: Any,
    private val callback: Any,
    private val actionRequest: Int,
) : Function0<Any?> {
    override fun invoke(): Any = when (actionRequest) {
        0 -> {
            (target as Function0<CreationExtras?>?)?.let { it() }
                ?: (callback as ComponentActivity).defaultViewModelCreationExtras
        }
        else -> {
            performAction()
            kotlin.Unit
        }
    }

    private fun performAction() {
        when (actionRequest) {
            // Codes 1 and 5 both start an activity-result launcher and differ only in the input
            // type cast from callback.
            1 -> (target as ManagedActivityResultLauncher<String, *>).launch(callback as String)

            2 -> (target as Function1<GameItem, Unit>).invoke(callback as GameItem)

            3 -> (target as Function1<Any, Unit>).invoke(callback as AnswerItem)

            // Runs the target first, then moves the storage view model's state with the permission
            // transition.
            4 -> {
                (target as Function0<Unit>).invoke()
                (callback as StorageAccessViewModel).updateState(
                    NavigationLambda.setFromStoragePermission,
                )
            }
            5 -> (target as ManagedActivityResultLauncher<Intent, *>).launch(callback as Intent)

            6 -> {
                val activity = target as AppEventsViewModel
                // Any enum is accepted here, but ordinals above 2 throw
                // NoWhenBranchMatchedException.
                val item = callback as Enum<*>
                // Navigation target depends on the selected item's position
                when (item.ordinal) {
                    0 -> {
                        val routes = NavRoutes
                        // The route name is checked on NavRoutes before being added with a
                        // single-top builder; ordinal 2 repeats this pattern for favorite.
                        routes.checkChildRoute(
                            "categories",
                        )
                        activity.addRouteWithBuilder(
                            "categories",
                        ) { NavigationLambda.singleTopCategories(this) }
                    }
                    1 -> {
                        // Ordinal 1 registers search with an empty string instead of adding a
                        // route.
                        NavRoutes.registerSearch(activity, "")
                    }
                    2 -> {
                        val routes = NavRoutes
                        routes.checkChildRoute(
                            "favorite",
                        )
                        activity.addRouteWithBuilder(
                            "favorite",
                        ) { NavigationLambda.singleTopCategoriesAgain(this) }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Only the entity's modId is passed, not the entity itself.
            7 -> (target as Function1<Any, Unit>).invoke((callback as ModEntity).modId)

            // Passes the URL of the mod's first screenshot taken from the screen state.
            8 -> (target as Function1<Any, Unit>).invoke((callback as ModScreenState).mod.screenshot1.url)

            9 -> (target as Function1<PermissionDismissAction, Unit>).invoke(callback as PermissionDismissAction)

            10 -> {
                val viewModel = target as SubscriptionViewModel
                // When the context does not resolve to an activity, no purchase starts and nothing
                // is reported. The purchase flow is collected in viewModelScope; each emission
                // passes through SubscriptionPurchaseErrorHandler.
                viewModel.purchaseSubscription(callback as Context)
            }
            else -> (target as Function1<String, Unit>).invoke((callback as VideoItem).link)
        }
    }
}
