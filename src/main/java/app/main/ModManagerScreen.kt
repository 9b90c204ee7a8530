/*
 * Lays out the mod manager screen: a two-column grid of mod tiles, a back toolbar, a delete button
 * and a progress overlay, all driven by the state flow of a ModsManagerViewModel. The stateful
 * ModManagerScreen collects that state, wires the view model's events to the snackbar and
 * navigation, starts a collector, and turns user actions into view model callbacks. It then hands
 * plain state and lambdas to the stateless overload. Item draws one tile, and ProgressIndicator
 * covers the screen while progress is above zero.
 */
package app.main

import melon.mods.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.data.ModEntity
import app.favorite.screen.SharedScreenLambda
import viewmodel.LocalViewModelFactory
import app.snackbar.SnackbarController
import app.ui.compose2.EmptyToolbar
import app.ui.compose2.PrimaryButton
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import events.observeEventsWithSnackbar

@Composable
fun ModManagerScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    viewModel: ModsManagerViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Each new value of stateFlow triggers recomposition with the latest ModManagerState.
    val state by viewModel.stateFlow.collectAsState()
    observeEventsWithSnackbar(viewModel.stateHolder, snackbarHostState, navController)

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The Unit key starts this coroutine once when the screen enters composition and cancels it
    // when the screen leaves, so the collector is not restarted on recomposition.
    LaunchedEffect(Unit) {
        RepeatOnLifecycleCollector(context, lifecycleOwner, viewModel).collect()
    }
    // The callbacks pass fixed integer arguments and the view model to helper types, so they are
    // rebuilt on each click rather than held.
    ModManagerScreen(
        state = state,
        onBackClick = { PermissionDismissAction(viewModel, 21)() },
        onItemClick = { ScreenCallback(viewModel, 2)(it) },
        onDeleteClick = { PermissionDismissAction(viewModel, 22)() }
    )
    // The overlay is emitted after the screen content, so it comes later in the caller's layout
    // than the grid and button.
    ProgressIndicator(state.progress)
}

@Composable
fun ModManagerScreen(
    state: ModManagerState,
    onBackClick: () -> Unit,
    onItemClick: (Int) -> Unit,
    onDeleteClick: () -> Unit,
) {
    Column(
        Modifier
            .navigationBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        EmptyToolbar(
            painterResource(R.drawable.ic_back_24dp_anim),
            onClick = onBackClick
        )
        // With weight(1f, false) the grid takes at most the space left in the column but need not
        // fill it, which keeps the delete button below it on screen.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, false)
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // Items reach onItemClick as Any? and are cast to Number before being converted to
            // Int, so a value that is not a Number throws ClassCastException.
            SharedScreenLambda(state, { it: Any? -> onItemClick((it as Number).toInt()) }, 6)(this)
        }
        // The delete button appears only while at least one item is in state.checked.
        if (state.checked.isNotEmpty())
            PrimaryButton(
                stringResource(R.string.delete),
                onDeleteClick,
                Modifier.padding(16.dp)
            )
    }
}

@Composable
fun ProgressIndicator(progress: Float = 0f) {
    // Zero or a negative value hides the overlay completely, so callers reset progress to 0f to
    // dismiss it.
    if (progress > 0f) {
        Box(
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .clickable(enabled = false) {}
                .background(
                    MaterialTheme.colorScheme.scrim.copy(alpha = 0.5f)
                ),
            contentAlignment = Alignment.Center
        ) {
            Box(
                Modifier
                    .size(100.dp)
                    .background(MaterialTheme.colorScheme.onPrimary, MaterialTheme.shapes.medium)
            ) {
                CircularProgressIndicator(
                    progress = progress,
                    modifier = Modifier
                        .size(68.dp)
                        .align(Alignment.Center)
                )
                Text(
                    text = "${(progress * 100).toInt()}%",
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }


}

@Composable
fun Item(
    item: ModEntity,
    imageUrl: String?,
    checked: Boolean,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // respectCacheHeaders(false) makes Coil cache the images without regard to the HTTP cache
    // headers the server sends.
    val imageLoader = ImageLoader.Builder(context)
        .respectCacheHeaders(false)
        .build()
    Box(
        Modifier
            .padding(8.dp)
            .aspectRatio(1f)
            .clip(MaterialTheme.shapes.small)
            .clickable(onClick = onClick)
    ) {
        // Without a URL the tile shows only the checkbox and the name over the clipped box.
        if (imageUrl != null)
            Image(
                painter = rememberAsyncImagePainter(imageUrl, imageLoader),
                null,
                Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        // A null onCheckedChange makes the checkbox display-only, so the checked state changes
        // only through the tile's onClick.
        Checkbox(checked,null, Modifier.align(Alignment.TopStart).padding(horizontal = 8.dp))
        Text(
            item.name.orEmpty(),
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
                .padding(bottom = 4.dp)
                .alpha(0.6f)
                .background(
                    MaterialTheme.colorScheme.primaryContainer,
                    MaterialTheme.shapes.large
                ),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
