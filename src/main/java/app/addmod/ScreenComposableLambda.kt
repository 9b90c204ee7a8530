/*
 * Stores three untyped arguments, a number and a kind, and on invoke picks one composable by kind,
 * casting the arguments to that composable's parameter types. Most kinds take a NavController, a
 * SnackbarController and a screen view model, in that order. Kinds 2, 9 and 15 instead use the
 * slots for callbacks, a painter, text, a modifier or stories state. Only kinds 2 and 15 read
 * number. If the kind does not match the argument types, the mismatch shows up as a
 * ClassCastException during composition, not when the object is built.
 */
package app.addmod

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavController
import app.dialogs.DialogsScreen
import app.dialogs.DialogsViewModel
import app.favorite.screen.FavoriteScreen
import app.favorite.screen.FavoritesViewModel
import app.game.GameScreen
import app.game.GuessGameViewModel
import help.HelpScreen
import help.HelpScreenModel
import disclaimer.DisclaimerScreen
import disclaimer.DisclaimerViewModel
import app.main.IntroScreen
import app.main.IntroViewModel
import app.main.ModManagerScreen
import app.main.ModsManagerViewModel
import app.subscription.InAppScreen
import app.subscription.InAppViewModel
import app.subscription.SubscriptionScreen
import app.subscription.SubscriptionViewModel
import app.promo.CrossPromoScreen
import app.promo.CrossPromoViewModel
import bottombar.RequestScreen
import bottombar.RequestViewModel
import app.pager.ui.StoriesScreenContent
import app.pager.ui.StoriesState
import app.preview.AdCoinsMenu
import extras.ExtrasScreen
import app.preview.GamesViewModel
import app.snackbar.SnackbarController
import app.main.ButtonContent
import melon.mods.feature.youtube.presentation.VideoListScreen
import melon.mods.feature.youtube.presentation.VideosListViewModel

internal class ScreenComposableLambda(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val number: Int,
    private val kind: Int
) {

    /**
     * Because kind is fixed per instance, every composition of this object takes the same branch.
     */
    @Composable
    fun invoke() {
        // Kind 16 and any value not listed, including negatives such as -1, fall through to
        // VideoListScreen.
        when (kind) {
            // Kind 0 is the add-mod screen, with the snackbar controller passed under the
            // parameter name snackbarHostState.
            0 -> AddModScreen(
                navController = first as NavController,
                snackbarHostState = second as SnackbarController,
                viewModel = third as AddModViewModel
            )

            // Kinds 1, 3 to 8 and 10 to 14 follow the same controller, snackbar and view model
            // pattern as kind 0, and only the view model class differs.
            1 -> FavoriteScreen(
                navController = first as NavController,
                snackbarHostState = second as SnackbarController,
                viewModel = third as FavoritesViewModel
            )

            // Kind 2 passes number positionally, and the three slots become the ad, coin and
            // cancel handlers; erasure means only the no-argument function type is checked.
            2 -> AdCoinsMenu(
                number,
                onAdClick = first as Function0<Unit>,
                onCoinClick = second as Function0<Unit>,
                onCancelClick = third as Function0<Unit>
            )

            // Kind 3 casts to GamesViewModel even though it shows ExtrasScreen, so callers must
            // supply that class.
            3 -> ExtrasScreen(
                navController = first as NavController,
                snackbarHostState = second as SnackbarController,
                viewModel = third as GamesViewModel
            )

            4 -> DialogsScreen(
                navController = first as NavController,
                snackbarHostState = second as SnackbarController,
                viewModel = third as DialogsViewModel
            )

            5 -> GameScreen(
                navController = first as NavController,
                snackbarHostState = second as SnackbarController,
                viewModel = third as GuessGameViewModel
            )

            6 -> HelpScreen(
                navController = first as NavController,
                snackbarHostState = second as SnackbarController,
                viewModel = third as HelpScreenModel
            )

            7 -> DisclaimerScreen(
                navController = first as NavController,
                snackbarHostState = second as SnackbarController,
                viewModel = third as DisclaimerViewModel
            )

            8 -> IntroScreen(
                navController = first as NavController,
                snackbarHostState = second as SnackbarController,
                viewModel = third as IntroViewModel
            )

            // Kind 9 uses no view model: first must be a Painter, second a non-null String, and
            // third a Modifier, while number is ignored.
            9 -> ButtonContent(
                painter = first as Painter,
                text = second as String,
                modifier = third as Modifier
            )

            10 -> ModManagerScreen(
                navController = first as NavController,
                snackbarHostState = second as SnackbarController,
                viewModel = third as ModsManagerViewModel
            )

            11 -> InAppScreen(
                navController = first as NavController,
                snackbarHostState = second as SnackbarController,
                viewModel = third as InAppViewModel
            )

            12 -> SubscriptionScreen(
                navController = first as NavController,
                snackbarHostState = second as SnackbarController,
                viewModel = third as SubscriptionViewModel
            )

            13 -> CrossPromoScreen(
                navController = first as NavController,
                snackbarHostState = second as SnackbarController,
                viewModel = third as CrossPromoViewModel
            )

            14 -> RequestScreen(
                navController = first as NavController,
                snackbarHostState = second as SnackbarController,
                viewModel = third as RequestViewModel
            )

            // Because of erasure, the Function1 cast checks only the arity. A wrong parameter type
            // fails later, when onStoryChange is called with an Int.
            15 -> StoriesScreenContent(
                state = first as StoriesState,
                number,
                onStoryChange = second as Function1<Int, Unit>,
                onBackClick = third as Function0<Unit>
            )

            else -> VideoListScreen(
                navController = first as NavController,
                snackbarHostState = second as SnackbarController,
                viewModel = third as VideosListViewModel
            )
        }

    }
}
