/*
 * Holds the navigation arguments and builds routes for the main graph. Each register method
 * appends its optional arguments to a base name, passes the route to checkChildRoute with this
 * object, and then adds it to the given ActionHost.
 */
package app.main

import androidx.navigation.navArgument
import app.network.UiStateReducer
import app.ui.compose.addRoute
import app.ui.compose.addRouteWithBuilder
import app.ui.compose.appendOptionalArgument
import app.ui.compose.checkChildRoute
import events.ActionHost

object NavRoutes {
    /** The registry itself; callers written as `NavRoutes.instance`. */
    val instance: NavRoutes get() = this

    val idArg = navArgument(
        "id"
    ) { UiStateReducer.intArgument(this) }
    val urlArg = navArgument("url") { UiStateReducer.stringArgument(this) }
    val showArg = navArgument(
        "show"
    ) { UiStateReducer.boolArgument(this) }
    val typeArg = navArgument("type", ContentStateNavArgument)
    val categoryArg = navArgument(
        "category"
    ) { UiStateReducer.stringArgument(this) }
    const val categoriesRoute = "categories"
    val codeArg =
        navArgument("code", ErrorCodeNavArgument)
    val authorArg =
        navArgument("author") { UiStateReducer.stringArgument(this) }

    /**
     * Runs on first access to the object, so the categories route is checked before any register
     * call.
     */
    init {
        checkChildRoute(this, "categories")
    }


    fun registerDialogs(stateViewModel: ActionHost) {
        checkChildRoute(this, "dialogs")
        stateViewModel.addRoute("dialogs")
    }

    fun registerErrorDialog(actionListener: ActionHost, errorCode: ErrorCode) {
        val route = appendOptionalArgument("error", codeArg, errorCode)
        checkChildRoute(this, route)
        actionListener.addRoute(route)
    }

    fun registerModDetail(stateViewModel: ActionHost, id: Int, show: Boolean) {
        // The id argument is appended before show, so both follow the mod base name in that order.
        val route = appendOptionalArgument(appendOptionalArgument("mod", idArg, id), showArg, show)
        checkChildRoute(this, route)
        stateViewModel.addRoute(route)

    }

    fun registerSearch(stateViewModel: ActionHost, author: String) {

        val route = appendOptionalArgument("search", authorArg, author)
        checkChildRoute(this, route)
        // Unlike the other routes, search is added through a builder that applies the slide
        // transition.
        stateViewModel.addRouteWithBuilder(route, ModAction.SlideTransition)
    }

}
