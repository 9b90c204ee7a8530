package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.search.ui.SearchScreen
import app.snackbar.SnackbarController

class NavContentLambda(
    private val navController: NavController,
    private val screenArgs: SnackbarController,
    private val route: String,
    private val screenType: Int
) {
    @Composable
    operator fun invoke() {
        // 0 is image, 1 is mods list, 2 is video; any other value, negatives included, opens
        // search.
        when (screenType) {
            0 -> ImageScreen(navController = navController, screenUiState = screenArgs, route = route)
            1 -> ModsListScreens.ModsListScreen(
                screensNavController = navController,
                screenUiState = screenArgs,
                route = route
            )
            2 -> VideoScreen(navController = navController, screenUiState = screenArgs, route = route)
            else -> SearchScreen(navController = navController, screenUiState = screenArgs, route = route)
        }
    }
}
