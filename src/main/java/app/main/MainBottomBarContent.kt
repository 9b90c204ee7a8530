/*
 * Shows a bottom navigation bar only while the current back-stack route starts with one of the
 * BottomNavScreen routes. Each screen whose route is a prefix of the current route is marked
 * selected. The back stack is read as state, so the bar recomposes on every navigation. Taps go to
 * AppEventsViewModel.onScreenSelected rather than navigating here.
 */
package app.main

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

class MainBottomBarContent(
    val navController: NavHostController,
    val actions: AppEventsViewModel
) {

    @Composable
    operator fun invoke() {
        val navState by navController.currentBackStackEntryAsState()
        val route = navState?.destination?.route

        // A null route, as before any destination is shown, matches no screen, so nothing is
        // drawn.
        val currentScreen = BottomNavScreen.values().firstOrNull { screen ->
            route != null && route.startsWith(screen.route)
        }

        if (currentScreen != null) {
            BottomNavigation(
                modifier = Modifier.navigationBarsPadding(),
                backgroundColor = MaterialTheme.colorScheme.primaryContainer,
                elevation = 0.dp,
                content = {
                    BottomNavScreen.values().forEach { screen ->
                        val primary = MaterialTheme.colorScheme.onPrimaryContainer
                        // Uses the same prefix test as above, so if one screen's route is a prefix
                        // of another's, both items show as selected.
                        val selected = route != null && route.startsWith(screen.route)
                        BottomNavigationItem(
                            selected = selected,
                            onClick = { actions.onScreenSelected(screen) },
                            icon = { ItemIcon(screen) },
                            selectedContentColor = primary,
                            unselectedContentColor = primary.copy(0.4f),
                        )
                    }
                }
            )
        }
    }
}
