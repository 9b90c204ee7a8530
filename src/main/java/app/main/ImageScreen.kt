/*
 * Shows one image full screen with gesture-driven zoom, rotation and offset, plus a back toolbar
 * drawn over it. ImageScreen gets a ScreenshotViewModel for the url through a remembered factory,
 * collects its state, routes its events to the snackbar and navigation, and passes the state to
 * ImageScreenContent. ImageScreenContent keeps zoom, rotation and x/y offsets as remembered
 * states. The gesture handler, the double-tap action and the offset lambda all share these same
 * state objects, so a write from any of them reaches the image's offset and graphics layer.
 */
package app.main

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ui.compose2.EmptyToolbar
import app.di.Injector
import app.favorite.screen.SharedScreenLambda
import app.snackbar.SnackbarController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import events.observeEventsWithSnackbar
import melon.mods.R

@Composable
internal fun ImageScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    url: String
) {
    // Both remembers run once per composition entry, so the factory is not rebuilt on every
    // recomposition.
    val params = remember { Injector.getRepository().assistedViewModelFactory(ScreenshotDependencies::class.java) }
    val wrappedHolder = remember { ScreenshotViewModelFactory(params, url) }
    val owner = LocalViewModelStoreOwner.current

    // Throws IllegalStateException when no owner is in scope, before any view model lookup.
    checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

    // Owners with a default factory supply their own creation extras; any other owner gets an
    // empty set.
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }

    // With a null key, the owner's store returns the existing instance on later calls, so the
    // factory is only used the first time.
    val screenshotViewModel = viewModel(
        ScreenshotViewModel::class.java,
        owner,
        null,
        wrappedHolder,
        extras
    )

    // Each new emission recomposes this function with the latest state.
    val uiState = screenshotViewModel.stateFlow
        .collectAsState()

    observeEventsWithSnackbar(screenshotViewModel.events, snackbarHostState, navController)

    ImageScreenContent(uiState.value, PermissionDismissAction(screenshotViewModel, 19))
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ImageScreenContent(
    uiState: ImageScreenState,
    onGoBack: () -> Unit
) {
    // Zoom starts at 1.0 (unscaled) and rotation and offsets at 0; these reset whenever the screen
    // leaves composition.
    val zoomState = remember { mutableStateOf(1.0f) }

    val rotation = remember { mutableStateOf(0f) }
    val offsetX = remember { mutableStateOf(0f) }
    val offsetY = remember { mutableStateOf(0f) }

    val interactionSource = remember { MutableInteractionSource() }

    // A null indication means a double-tap shows no ripple, and the empty onClick makes single
    // taps do nothing.
    Box(
        modifier = Modifier.fillMaxSize().combinedClickable(
            interactionSource = interactionSource,
            indication = null,
            onDoubleClick = remember(zoomState) {
                // The cast only changes the compile-time type, because generics are erased at
                // runtime.
                @Suppress("UNCHECKED_CAST")
                UiToggleAction(zoomState as MutableState<Any>, 2)
            },
            onClick = {}
        )
    ) {
        // These are dp values, so .value below passes the raw number, for example 411.dp becomes
        // 411f.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp

        val contentScale = ContentScale.Fit

        // Size.ORIGINAL decodes the image at full pixel size rather than at the view's size, and
        // Fit keeps the whole image visible with its aspect ratio.
        Image(
            rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(uiState.url)
                    .size(Size.ORIGINAL)
                    .build()
            ),
            null,
            Modifier
                .offset(
                    remember(offsetX, offsetY) {
                        // The lambda overload of offset is read during layout rather than
                        // composition.
                        SharedScreenLambda(offsetX, offsetY, 4) as Density.() -> IntOffset
                    }
                )
                .graphicsLayer(
                    scaleX = readFloatState(zoomState),
                    scaleY = readFloatState(zoomState),
                    rotationZ = rotation.value
                )
                .pointerInput(
                    Unit,
                    remember(zoomState, rotation, offsetX, screenWidth, offsetY, screenHeight) {
                        // Pointer input uses the key Unit, which never changes.
                        val gestures = TransformGestureCoroutine(
                            screenWidth.value,
                            screenHeight.value,
                            zoomState,
                            rotation,
                            offsetX,
                            offsetY
                        )
                        val detect: suspend PointerInputScope.() -> Unit = { with(gestures) { start() } }
                        detect
                    }
                )
                .fillMaxSize(),
            contentScale = contentScale
        )

        // Placed after the Image in the Box, so it is drawn on top of it.
        EmptyToolbar(
            painterResource(R.drawable.ic_arrow_back),
            onClick = onGoBack
        )
    }
}

/**
 * Reading .value during composition records the read, so a zoom change recomposes the caller.
 */
internal fun readFloatState(state: MutableState<Float>): Float {
    return state.value
}
