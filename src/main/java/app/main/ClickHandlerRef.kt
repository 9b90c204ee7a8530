/*
 * Wraps a receiver and an integer variant as a no-argument callback; when run, it casts the
 * receiver to the type that variant expects and does one fixed action on it. Variants 0 to 7 cast
 * to ModViewModel, 8 and 9 to ModsListViewModel, 10 and 11 to UpdaterDelegate, and every other
 * value to VideoPlayerController. A receiver of the wrong type fails with ClassCastException on
 * the click, not when the object is built.
 */
package app.main

import com.google.android.play.core.appupdate.AppUpdateManager
import app.ui.compose.addRoute
import app.ui.compose.appendOptionalArgument
import app.ui.compose.checkChildRoute
import app.ui.compose.setResults

// Bound screen callback; variant selects which view model handler is run.
class ClickHandlerRef(
    private val receiver: Any,
    private val variant: Int
) : () -> Unit {
    /**
     * Lets an instance stand in wherever a () -> Unit handler is taken, so invoking the function
     * and calling performClick behave the same.
     */
    override fun invoke() {
        performClick()
    }

    fun performClick() {
        when (variant) {
            0 -> (receiver as ModViewModel).updateState(NavigationLambda.hideDialog)
            1 -> {
                val viewModel = receiver as ModViewModel
                viewModel.updateState(NavigationLambda.clearAutoUnchecked)
                // The route is checked before it is added to the view model's navigation, the same
                // order that variants 6 and 7 use.
                NavRoutes.checkChildRoute("in-app")
                viewModel.addRoute("in-app")
            }
            2 -> (receiver as ModViewModel).updateState(NavigationLambda.clearAutoUncheckedAgain)
            3 -> (receiver as ModViewModel).askSubscription()
            4 -> (receiver as ModViewModel).updateState(NavigationLambda.clearPreDismissSelection)
            5 -> {
                val viewModel = receiver as ModViewModel
                // Spreading an empty array logs the event with no extra parameters.
                viewModel.analytics.logEvent("mod_back_click", *emptyArray())
                viewModel.setResults()
            }
            6 -> {
                val viewModel = receiver as ModViewModel
                viewModel.analytics.logEvent("mod_coins_click", *emptyArray())
                NavRoutes.checkChildRoute("in-app")
                viewModel.addRoute("in-app")
            }
            7 -> {
                val viewModel = receiver as ModViewModel
                val id = viewModel.modId
                // Assumes the screen state is a ModScreenState; the analytics payload takes the
                // name from that state and the id from the view model.
                val content = (viewModel.getState() as ModScreenState).mod
                viewModel.analytics.logEventWithParams("mod_complaint_click", mapOf("name" to content.name, "id" to id))
                val route = "complaint".appendOptionalArgument(NavRoutes.idArg, id)
                NavRoutes.checkChildRoute(route)
                viewModel.addRoute(route)
            }
            8 -> setResults(receiver as ModsListViewModel)
            9 -> (receiver as ModsListViewModel).loadItems()
            10 -> {
                // Variants 10 and 11 expect an UpdaterDelegate, whose lazyUpdateManager must hold an
                // AppUpdateManager.
                val viewModel = receiver as UpdaterDelegate
                // completeUpdate is requested on the update manager before the state moves to
                // UpdateAccepted.
                viewModel.appUpdateManager.completeUpdate()
                viewModel.updateState(ModsListEvent.UpdateAccepted)
            }
            11 -> {
                val viewModel = receiver as UpdaterDelegate
                viewModel.updateState(ModsListEvent.AlertDismissed)
            }
            else -> {
                // Any variant above 11, or any negative one, lands here and must be backed by a
                // VideoPlayerController.
                val controller = receiver as VideoPlayerController
                controller.eventSender.logEvent("video_back_click", *emptyArray())
                setResults(controller)
            }
        }
    }
}
