/*
 * Lays out the main screen as a Material 3 Scaffold. The bottom bar is built from the nav
 * controller and the events view model, the snackbar host comes from the snackbar controller, and
 * MainNavHost forms the body.
 */
package app.main

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.snackbar.SnackbarController

// Основной экран приложения с нижней панелью, снэкбаром и навигационным хостом
class MainScreenContent(
    private val navController: NavHostController,
    private val events: AppEventsViewModel,
    private val snackbarController: SnackbarController
) {
    @Composable
    operator fun invoke() {
        // The Scaffold hands content the padding taken by its bars, and that padding is passed on
        // to MainNavHost.
        Scaffold(
            bottomBar = {
                MainBottomBarContent(navController, events)()
            },
            snackbarHost = {
                MainScaffoldContent(snackbarController)
            },
            content = { paddingValues ->
                MainNavHost(navController, snackbarController, paddingValues)
            }
        )
    }
}
