/*
 * Shows the favourite mods screen. FavoriteScreen gets a FavoritesViewModel from the factory in
 * LocalViewModelFactory, collects its state and passes that state and the view model's click
 * handlers to FavoriteScreenContent. FavoriteScreenContent keeps no state of its own, so any
 * FavoriteScreenState can drive it. The toolbar click and item clicks go back to the view model,
 * whose events are handed to observeEventsWithSnackbar.
 */
package app.favorite.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.data.ItemsResponseEntity
import app.ui.compose2.EmptyToolbar
import viewmodel.LocalViewModelFactory
import app.snackbar.SnackbarController
import events.observeEventsWithSnackbar
import melon.mods.R

@Composable

fun FavoriteScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    viewModel: FavoritesViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Each new value from the view model's state flow recomposes the screen with the latest
    // FavoriteScreenState.
    val state by viewModel.stateFlow.collectAsState()
    viewModel.events.observeEventsWithSnackbar(snackbarHostState, navController)
    FavoriteScreenContent(
        state = state,
        onItemClick = viewModel::onItemClick,
        onBackClick = viewModel::onBackClick
    )
}


@Composable

fun FavoriteScreenContent(
    state: FavoriteScreenState,
    onBackClick: () -> Unit,
    onItemClick: (ItemsResponseEntity) -> Unit,
) {
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize(),
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        EmptyToolbar(
            navigationIcon = painterResource(R.drawable.ic_favorite),
            onClick = onBackClick
        )
        // weight(1f) gives the list only the column height left below the toolbar.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(horizontal = 8.dp)
        ) {
            buildList(state, onItemClick)
        }
    }
}

/** The favourites: a top spacer, one row per favourite mod and a bottom spacer. */
private fun LazyListScope.buildList(state: FavoriteScreenState, onItemClick: (ItemsResponseEntity) -> Unit) {
    // The rows come from SharedScreenLambda, built from this screen's state, click handler and 0,
    // and added to this list scope.
    SharedScreenLambda(state, onItemClick, 0).buildList(this)
}
