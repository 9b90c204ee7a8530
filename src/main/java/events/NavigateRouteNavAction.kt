/*
 * Navigation event that navigates to a route with fixed options. It reports false instead of
 * throwing when the controller rejects the route with IllegalArgumentException.
 */
package events

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import timber.log.Timber

class NavigateRouteNavAction(
    val route: String,
    val navOptions: NavOptions,
) : NavigationEvent {

    /**
     * Builds the options once, when the event is created, from a NavOptionsBuilder block.
     */
    constructor(route: String, builder: (NavOptionsBuilder.() -> Unit)) : this(route, navOptions(builder))

    override fun navigate(navController: NavController): Boolean {
        return try {
            navController.navigate(route, navOptions)
            true
        } catch (e: IllegalArgumentException) {
            Timber.d(e)
            false
        }
    }
}
