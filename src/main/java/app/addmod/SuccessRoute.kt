/*
 * Builds the success route with the content type as its argument, passes it through
 * NavRoutes.checkChildRoute, then adds it to the host.
 */
package app.addmod

import app.main.NavRoutes
import app.ui.compose.addRoute
import app.ui.compose.appendOptionalArgument
import app.ui.compose.checkChildRoute
import events.ActionHost

/**
 * Opens the success sheet for the given type.
 */
fun ActionHost.addAddModSuccessScreen(type: ContentState) {
    val route = "success".appendOptionalArgument(NavRoutes.typeArg, type)
    NavRoutes.checkChildRoute(route)
    addRoute(route)
}
