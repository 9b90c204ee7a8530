/*
 * Shows the games list as a two-column grid under a back toolbar. The view model's state feeds the
 * grid, and its events reach the snackbar and the NavController. Each tap on a game goes to
 * onGameClick along with the current Context. A lifecycle observer, registered for as long as the
 * screen is composed, forwards the screen's lifecycle events to GamesResumeObserver.
 */
package extras

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.preview.GamesViewModel
import app.preview.GameItem
import app.preview.GamesListBuilder
import app.preview.GamesResumeObserver
import app.snackbar.SnackbarController
import app.ui.compose.backIcon
import app.ui.compose2.EmptyToolbar
import events.ObserveEvents
import viewmodel.LocalViewModelFactory

/**
 * The games list (route "games"): a grid of game banners. The dialogs game opens its screen, the
 * sandbox starts the Unity player; coming back from the sandbox logs the time spent in it.
 */
@Composable
fun ExtrasScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    viewModel: GamesViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    val state by viewModel.stateFlow.collectAsState()
    // Events come from stateHolder, so snackbars and navigation that the view model requests act
    // on this screen's controllers.
    ObserveEvents(viewModel.stateHolder, snackbarHostState, navController)
    val context = LocalContext.current

    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on lifecycleOwner. If the owner changes, onDispose removes the old
    // observer before the effect adds a new one, so only one observer from this screen is
    // registered at a time.
    DisposableEffect(lifecycleOwner) {
        // Each run of the effect creates one GamesResumeObserver, and the lambda below passes it
        // every lifecycle event together with its owner.
        val resumeObserver = GamesResumeObserver(viewModel)
        val observer = LifecycleEventObserver { owner, event -> resumeObserver(owner, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        EmptyToolbar(navigationIcon = backIcon, onClick = viewModel::onBackClick)
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 8.dp)
        ) {
            // The Context is read during composition and captured in the click lambda, because
            // onGameClick takes it as an argument.
            GamesListBuilder(state, { game: GameItem -> viewModel.onGameClick(context, game) }, 0, 0).addGridItems(this)
        }
    }
}
