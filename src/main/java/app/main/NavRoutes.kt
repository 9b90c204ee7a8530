package app.main

import androidx.navigation.navArgument
import app.network.UiStateReducer
import app.ui.compose.addRoute
import app.ui.compose.addRouteWithBuilder
import app.ui.compose.appendOptionalArgument
import app.ui.compose.checkChildRoute
import base.ViewModelBase
import app.state.StateViewModel
import events.ActionHost

object NavRoutes : ViewModelBase() {
    val idArg = navArgument(
        "id", UiStateReducer.AdState.intArgument
    )
    val urlArg = navArgument("url", UiStateReducer.AdState.stringArgument)
    val showArg = navArgument(
        "show", UiStateReducer.AdState.boolArgument
    )
    val typeArg = navArgument("type", TypeNavArg)
    val categoryArg = navArgument(
        "category", UiStateReducer.AdState.stringArgument
    )
    /**
     * Same literal that the init block checks as a child route.
     */
    const val categoriesRoute = "categories"
    val codeArg =
        navArgument("code", CodeNavArg)
    val authorArg =
        navArgument("author", UiStateReducer.AdState.stringArgument)

    /**
     * Runs once, when the object is first accessed, so the categories route is checked before any
     * register call.
     */
    init {
        checkChildRoute(this, "categories")
    }


    fun registerDialogs(stateViewModel: StateViewModel) {
        checkChildRoute(this, "dialogs")
        stateViewModel.addRoute("dialogs")
    }

    /**
     * Each register method checks the built route under this object before adding it.
     */
    fun registerErrorDialog(actionListener: ActionHost, errorCode: ErrorCode) {
        // The error code is appended to the "error" base as an optional argument.
        val route = appendOptionalArgument("error", codeArg, errorCode)
        checkChildRoute(this, route)
        actionListener.addRoute(route)
    }

    fun registerModDetail(stateViewModel: StateViewModel, id: Int, show: Boolean) {
        // The id is appended to "mod" first and show second, so the show argument follows the id.
        val route = appendOptionalArgument(appendOptionalArgument("mod", idArg, id), showArg, show)
        checkChildRoute(this, route)
        stateViewModel.addRoute(route)

    }

    fun registerSearch(stateViewModel: StateViewModel, author: String) {

        val route = appendOptionalArgument("search", authorArg, author)
        checkChildRoute(this, route)
        // Unlike the other routes, search is added with a slide transition.
        stateViewModel.addRouteWithBuilder(route, ModAction.SlideTransition)
    }

}
