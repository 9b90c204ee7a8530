package app.main

import app.addmod.AddModScreen
import app.addmod.SuccessSheet
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import bottombar.RequestScreen
import app.dialogs.DialogsScreen
import disclaimer.DisclaimerScreen
import extras.ExtrasScreen
import favorite.FavoriteScreen
import app.game.GameScreen
import help.HelpScreen
import melon.mods.feature.youtube.presentation.VideoListScreen
import melon.mods.feature.youtube.presentation.YoutubeScreen
import navargs.requireArgument
import navargs.requireBooleanArgument
import navargs.requireIntArgument
import navargs.requireStringArgument
import app.pager.ui.StoriesScreen
import app.promo.CrossPromoScreen
import app.search.ui.SearchScreen
import app.snackbar.SnackbarController
import app.subscription.InAppScreen
import app.subscription.SubscriptionScreen

/**
 * Content of the main navigation graph's destinations; [kind] selects which
 * screen or bottom sheet is shown.
 */
class MainGraphDestination(
    val navController:  NavController,
    val viewModel:      SnackbarController,
    val kind:           Int
) {

    /**
     * Overload used for full screens. Sheet kinds 3 and 12 are handled only by the ColumnScope
     * overload.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Any kind not matched below, including 3, 12 and 13, falls through to ImageScreen, so
        // such a destination must carry urlArg.
        when (kind) {
            0 -> VideoScreen(
                navController = navController,
                viewModel = viewModel,
                urlVideoNetScreen = entry.requireStringArgument(urlArg)
            )
            // Kinds 0 and 1 both read urlArg; here its value is passed on as a video id rather
            // than a URL.
            1 -> YoutubeScreen(
                navController = navController,
                viewModel = viewModel,
                idVideo = entry.requireStringArgument(urlArg)
            )
            2 -> AddModScreen(navController, viewModel)
            4 -> HelpScreen(navController, viewModel)
            5 -> StoriesScreen(navController, viewModel, entry.requireIntArgument(idArg))
            6 -> SubscriptionScreen(navController, viewModel)
            7 -> IntroScreen(navController, viewModel)
            8 -> RequestScreen(navController, viewModel)
            9 -> DisclaimerScreen(navController, viewModel)
            10 -> MainScreen(navController, viewModel)
            11 -> SearchScreen(
                navController,
                viewModel,
                entry.requireStringArgument(authorArg)
            )
            14 -> ModManagerScreen(navController, viewModel)
            15 -> DialogsScreen(navController, viewModel)
            16 -> FavoriteScreen(navController, viewModel)
            17 -> VideoListScreen(navController, viewModel)
            18 -> InAppScreen(navController, viewModel)
            19 -> CrossPromoScreen(navController, viewModel)
            20 -> ExtrasScreen(navController, viewModel)
            21 -> GameScreen(navController, viewModel)
            22 -> ModsListScreen(
                navController,
                viewModel,
                entry.requireStringArgument(categoryArg)
            )
            23 -> {
                // Kind 23 needs both idArg and showArg on the back stack entry before modScreen is
                // built.
                val id = entry.requireIntArgument(idArg)
                val showBrokenMods = entry.requireBooleanArgument(showArg)
                modScreen(
                    navController,
                    viewModel, id, showBrokenMods
                )
            }
            else -> ImageScreen(
                navController = navController,
                viewModel = viewModel,
                urlImageScreen = entry.requireStringArgument(urlArg)
            )
        }
    }

    /**
     * Overload used for bottom sheets. Only 3 and 12 are matched here; every other kind shows
     * ErrorSheet and reads codeArg.
     */
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        // Keep these kind numbers apart from the screen kinds; a number matched in both overloads
        // would show different content depending on which host calls it.
        when (kind) {
            3 -> SuccessSheet(
                navController = navController,
                viewModel = viewModel,
                type = entry.requireArgument(typeArg)
            )
            12 -> ComplaintSheet(
                navController = navController,
                viewModel = viewModel,
                id = entry.requireIntArgument(idArg)
            )
            else -> ErrorSheet(
                navController,
                viewModel, entry.requireArgument(codeArg)
            )
        }
    }
}
