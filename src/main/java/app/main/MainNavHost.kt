/*
 * Builds the app's navigation graph and hosts it with fade transitions. SharedScreenLambda fills a
 * NavGraphBuilder whose start destination is the categories route, and the built graph goes to
 * NavHost. Each transition lambda passes its scope to the shared fade functions and casts the
 * result. The padding values are only logged, not applied.
 */
package app.main

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.favorite.screen.SharedScreenLambda
import app.snackbar.SnackbarController
import timber.log.Timber

@Composable
fun MainNavHost(
    navController: NavHostController,
    snackbarState: SnackbarController,
    paddingValues: PaddingValues
) {
    val instance = NavRoutes.instance
    Timber.d(paddingValues.toString())
    val builder = SharedScreenLambda(navController, snackbarState, 5)
    val navigatorProvider = navController.navigatorProvider
    val build = NavGraphBuilder(navigatorProvider, NavRoutes.categoriesRoute, null)
    builder.invoke(build)
    val graph = build.build()
    val fadeIn = NavigationLambda.fadeInTransition
    val fadeOut = NavigationLambda.fadeOutTransition
    NavHost(
        navController,
        graph,
        Modifier,
        enterTransition = { fadeIn(this) as EnterTransition },
        exitTransition = { fadeOut(this) as ExitTransition }
    )
}
