/*
 * Picks which screen to compose from a numeric screen type. Each screen gets the same navigation
 * controller and snackbar controller, plus the route string as its one argument.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.search.ui.SearchScreen
import app.snackbar.SnackbarController

class NavContentLambda(
    private val navController: NavController,
    private val snackbarHostState: SnackbarController,
    private val route: String,
    private val screenType: Int
) {
    @Composable
    operator fun invoke() {
        // Types 0, 1 and 2 select the image, mod list and video screens. Every other value,
        // including negative ones, falls through to the search screen, which reads the route as an
        // author.
        when (screenType) {
            // route carries the screen's argument: the image or video URL, the category, the author.
            0 -> ImageScreen(navController = navController, snackbarHostState = snackbarHostState, url = route)
            1 -> ModsListScreen(
                navController = navController,
                snackbarHostState = snackbarHostState,
                category = route
            )
            2 -> VideoScreen(navController = navController, snackbarHostState = snackbarHostState, url = route)
            else -> SearchScreen(navController = navController, snackbarHostState = snackbarHostState, author = route)
        }
    }
}
