/*
 * Shows the videos list. The stateful VideoListScreen collects the view model's state and events
 * and builds the three handlers once. The stateless overload picks loading, error or grid from
 * that state. VideoCard draws each tile with a badge for play, ad unlock or lock. A tile click
 * reaches OpenVideoItem through VideosGridContent.
 */
package melon.mods.feature.youtube.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.data.VideosResponseEntity
import app.snackbar.SnackbarController
import app.ui.compose.backIcon
import app.ui.compose2.TitledToolbar
import coil.compose.AsyncImage
import events.ObserveEvents
import melon.mods.R
import viewmodel.LocalViewModelFactory

/**
 * The videos list (route videos-list): wires the view model's state, events and actions to the
 * stateless screen below.
 */
@Composable
fun VideoListScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    viewModel: VideosListViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // Each new value of stateFlow recomposes this function with state.value.
    val state = viewModel.stateFlow.collectAsState()
    // Events queued in stateHolder are taken here, given the snackbar and the navigation
    // controller to act on.
    ObserveEvents(viewModel.stateHolder, snackbarHostState, navController)
    // remember keyed on the view model keeps the same handler objects across recompositions and
    // makes new ones only for a new view model; the one ScreenActionReference class is bound with
    // 1 for retry and 0 for back.
    VideoListScreen(
        state = state.value,
        onRetry = remember(viewModel) { ScreenActionReference(viewModel, 1) },
        onBack = remember(viewModel) { ScreenActionReference(viewModel, 0) },
        onItemClick = remember(viewModel) { OpenVideoItem(viewModel) },
    )
}

/**
 * A toolbar with the back button over the grid of videos. While nothing is loaded it shows a
 * progress indicator, or the error with a retry button.
 */
@Composable
fun VideoListScreen(
    state: VideosListScreenState,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onItemClick: (VideosResponseEntity) -> Unit,
) {
    // Read here because the grid's content lambda runs in LazyGridScope rather than in
    // composition, where CompositionLocals can't be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        TitledToolbar(
            title = stringResource(R.string.videos_list_title),
            icon = backIcon,
            onClick = onBack,
        )
        // With no videos, a null error means loading and a non-null one shows the message with a
        // retry; once any video is present the grid shows and error is not read.
        if (state.videos.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (state.error == null) {
                    CircularProgressIndicator()
                } else {
                    Text(text = state.error)
                    Spacer(Modifier.height(16.dp))
                    Button(onClick = onRetry) {
                        Text(text = stringResource(R.string.videos_list_retry))
                    }
                }
            }
        } else {
            // Two fixed columns, with 8 dp around and between the tiles.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = VideosGridContent(state, onItemClick, context),
            )
        }
    }
}

/**
 * One video tile: the preview image with a badge, play when unlocked, an ad badge on the first
 * locked tile (an ad unlocks it) and a lock on the others.
 */
@Composable
fun VideoCard(
    item: VideosResponseEntity,
    isLocked: Boolean,
    isFirst: Boolean,
    onClick: () -> Unit,
) {
    // The whole card takes the tap, locked or not.
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
        ) {
            // The order decides: an unlocked tile shows play even when first, so only a locked
            // first tile gets the ad badge; for example, locked and first gives ic_ad, and locked
            // and not first gives ic_lock.
            val (badge, label) = when {
                !isLocked -> R.drawable.icon_play to R.string.videos_list_play
                isFirst -> R.drawable.ic_ad to R.string.videos_list_unlock_for_ad
                else -> R.drawable.ic_lock to R.string.videos_list_locked
            }
            // The preview fills the 16:9 box, cropped, and its description is the badge's label,
            // so a screen reader hears the same state the badge shows.
            AsyncImage(
                model = item.preview,
                contentDescription = stringResource(label),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Drawn after the image inside the Box, so it lies on top of it.
            PreviewIcon(painterResource(badge))
        }
    }
}
