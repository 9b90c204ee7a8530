/*
 * Builds the video screen from a view model created through an injected factory for the given url.
 * The view model's state drives a full-screen player with a back toolbar on top, and its events
 * are shown through the snackbar and navigation controller.
 */
package app.main

import melon.mods.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.di.Injector
import app.snackbar.SnackbarController
import app.ui.compose2.EmptyToolbar
import events.observeEventsWithSnackbar

@Composable
fun VideoScreen(navController: NavController, snackbarHostState: SnackbarController, url: String) {
    // remember keeps one component and one factory across recompositions. The factory is only used
    // when the owner has no VideoPlayerController yet.
    val component = remember { Injector.getRepository().assistedViewModelFactory(VideoDependencies::class.java) }
    val vmFactory = remember { VideoPlayerControllerFactory(component, url) }
    // Throws IllegalStateException with this message when the composition provides no owner.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
    // Owners that supply default creation extras pass them to the factory; any other owner gets
    // empty extras.
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val vm: VideoPlayerController = viewModel(
        VideoPlayerController::class.java,
        owner,
        null,
        vmFactory,
        extras,
    )
    // Reading state.value below recomposes the screen each time the view model emits a new state.
    val state = vm.stateFlow.collectAsState()

    vm.events.observeEventsWithSnackbar(
        snackbarHostState,
        navController,
    )

    VideoScreenContent(
        state.value,
        ClickHandlerRef(vm, 12),
    )
}

@Composable
fun VideoScreenContent(state: VideoScreenState, onBack: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
    ) {
        // The toolbar is drawn after the full-size player, so it sits above the video.
        VideoPlayerUrl(
            url = state.url,
            modifier = Modifier.fillMaxSize(),
        )
        EmptyToolbar(
            painterResource(R.drawable.vector_ic_arrow),
            onClick = onBack
        )
    }
}
