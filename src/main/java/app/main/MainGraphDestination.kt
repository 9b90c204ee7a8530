/*
 * Renders the destinations of the main navigation graph by turning an integer kind into one screen
 * or bottom sheet. The caller picks an overload by host: full screens run inside an
 * AnimatedContentScope, and sheets run inside a ColumnScope. Every branch is handed the same
 * NavController and SnackbarController, and any route argument it needs is read from the back
 * stack entry. The private helpers at the end throw IllegalArgumentException when the entry has no
 * arguments bundle.
 */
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
import app.favorite.screen.FavoriteScreen
import app.game.GameScreen
import help.HelpScreen
import melon.mods.feature.youtube.presentation.VideoListScreen
import melon.mods.feature.youtube.presentation.YoutubeScreen
import app.main.NavRoutes.authorArg
import app.main.NavRoutes.categoryArg
import app.main.NavRoutes.codeArg
import app.main.NavRoutes.idArg
import app.main.NavRoutes.showArg
import app.main.NavRoutes.typeArg
import app.main.NavRoutes.urlArg
import app.ui.compose.requireIntArgument
import app.ui.compose.requireStringArgument
import androidx.navigation.NamedNavArgument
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
     * Screen overload: kind picks the screen. Any kind not matched here, for example 13, or 3 and
     * 12, which the sheet overload names, falls to the else branch and shows ImageScreen with
     * urlArg.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            // Kinds 0 and 1 and the else branch all read urlArg as a string. Kind 1 passes that
            // value on as a video id instead of a URL.
            0 -> VideoScreen(
                navController = navController,
                snackbarHostState = viewModel,
                url = entry.requireStringArgument(urlArg)
            )
            1 -> YoutubeScreen(
                navController = navController,
                snackbarHostState = viewModel,
                videoId = entry.requireStringArgument(urlArg)
            )
            2 -> AddModScreen(navController, viewModel)
            4 -> HelpScreen(navController, viewModel)
            // idArg is read as an Int here, and it is also read that way for kinds 23 and 12.
            5 -> StoriesScreen(navController, viewModel, entry.requireIntArgument(idArg))
            6 -> SubscriptionScreen(navController, viewModel)
            7 -> IntroScreen(navController, viewModel)
            8 -> RequestScreen(navController, viewModel)
            9 -> DisclaimerScreen(navController, viewModel)
            10 -> CategoriesScreen(navController, viewModel)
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
            // Both arguments are read before modScreen runs, so a missing bundle fails here. If
            // only showArg's key is absent, showBrokenMods is false.
            23 -> {
                val id = entry.requireIntArgument(idArg)
                val showBrokenMods = entry.requireBooleanArgument(showArg)
                modScreen(
                    navController,
                    viewModel, id, showBrokenMods
                )
            }
            else -> ImageScreen(
                navController = navController,
                snackbarHostState = viewModel,
                url = entry.requireStringArgument(urlArg)
            )
        }
    }

    /**
     * Sheet overload: kind 3 is a success sheet and kind 12 is a complaint sheet. Any other kind
     * becomes an ErrorSheet, which reads codeArg.
     */
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        when (kind) {
            // T for requireArgument is inferred from the type parameter of SuccessSheet. The
            // stored value is cast to that type unchecked.
            3 -> SuccessSheet(
                navController = navController,
                snackbarHostState = viewModel,
                type = entry.requireArgument(typeArg)
            )
            // Unlike kind 3, the complaint sheet's type is the Int under idArg, not a value from
            // typeArg.
            12 -> ComplaintSheet(
                navController = navController,
                snackbarHostState = viewModel,
                type = entry.requireIntArgument(idArg)
            )
            else -> ErrorSheet(
                navController,
                viewModel, entry.requireArgument(codeArg)
            )
        }
    }
}

/** Bundle.getBoolean gives false for a missing key; only a missing bundle fails. */
private fun NavBackStackEntry.requireBooleanArgument(argument: NamedNavArgument): Boolean {
    // The safe call makes value a Boolean?, which is null only when arguments is null.
    // requireNotNull then throws with the destination in its message.
    val value = arguments?.getBoolean(argument.name)
    requireNotNull(value) { "Argument '${argument.name}' is required for destination $destination." }
    return value
}

/** An enum-typed argument (ContentStateNavArgument, ErrorCodeNavArgument), read back as its constant. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
private fun <T> NavBackStackEntry.requireArgument(argument: NamedNavArgument): T {
    // Bundle.get returns Any? and is deprecated, which the suppression covers. The value is null
    // for a missing key as well as a missing bundle, so either case throws here.
    val value = arguments?.get(argument.name)
    requireNotNull(value) { "Argument '${argument.name}' is required for destination $destination." }
    return value as T
}
