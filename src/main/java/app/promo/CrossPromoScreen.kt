/*
 * Shows a two-column grid of promo videos taken from the view model's state. Tapping a tile logs
 * promo_click with its link and opens that link, and the back arrow logs promo_close_click and
 * then calls setResults. State is collected from stateFlow, and the view model's events are shown
 * through the snackbar and navigation controllers.
 */
package app.promo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import melon.mods.R
import viewmodel.LocalViewModelFactory
import app.main.VideoPlayerUrl
import app.snackbar.SnackbarController
import app.ui.compose.setResults
import app.ui.compose2.EmptyToolbar
import events.observeEventsWithSnackbar

/**
 * Wires the view model to the stateless content. By default the view model is built by the factory
 * from LocalViewModelFactory.
 */
@Composable
fun CrossPromoScreen(navController: NavController, snackbarHostState: SnackbarController, viewModel: CrossPromoViewModel = viewModel(factory = LocalViewModelFactory.current)) {
    // collectAsState recomposes the screen each time stateFlow emits.
    val state by viewModel.stateFlow.collectAsState()
    viewModel.events.observeEventsWithSnackbar(snackbarHostState, navController)

    val uriHandler = LocalUriHandler.current

    // The first lambda handles the back arrow and the trailing lambda handles tile taps.
    CrossPromoScreenContent(state, {
        viewModel.sender.logEvent("promo_close_click")
        viewModel.setResults()
    }) { link ->
        if (link.isNotEmpty()) {
            // Empty links are skipped before anything is logged, so tapping a tile with no link
            // does nothing.
            viewModel.sender.logEvent(
                "promo_click", "link" to link
            )
            // openUri hands the link to the platform, so it opens outside this screen.
            uriHandler.openUri(link)
        }
    }
}

@Composable
private fun CrossPromoScreenContent(
    state: CrossPromoState,
    onCloseClick: () -> Unit,
    onItemClick: (String) -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .systemBarsPadding(), verticalArrangement = Arrangement.Top
    ) {
        EmptyToolbar(
            navigationIcon = painterResource(R.drawable.ic_arrow_back),
            onClick = onCloseClick,
        )
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
        ) {
            // Tiles are keyed by link so each one keeps its state when the list changes. Two items
            // with the same link give the lazy grid duplicate keys, and it throws on those.
            items(items = state.items, key = { p -> p.link }) { item ->
                PromoItem(item.video) {
                    onItemClick(item.link)
                }
            }
        }
    }
}

/**
 * A square tile that plays the video under a transparent box, and the box takes the taps.
 */
@Composable
internal fun PromoItem(url: String, onClick: () -> Unit) {
    // padding comes before clip, so the theme's small rounded shape clips the inner area.
    // aspectRatio(1f) keeps every cell square at half the grid width.
    Box(
        Modifier
            .padding(8.dp)
            .fillMaxSize()
            .aspectRatio(1f)
            .clip(MaterialTheme.shapes.small),
        contentAlignment = Alignment.Center
    ) {
        VideoPlayerUrl(url, Modifier.fillMaxSize())
        val description = stringResource(R.string.promo_open)
        // This box is drawn after the player, so it sits on top and receives the clicks. It also
        // gives screen readers the promo_open text as its label.
        Box(modifier = Modifier
            .fillMaxSize()
            .semantics { contentDescription = description }
            .clickable(onClick = onClick))
    }
}
