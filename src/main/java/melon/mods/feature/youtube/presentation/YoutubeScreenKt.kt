/*
 * Shows a YouTube video full screen inside Compose. YoutubeScreen sends the view model's events to
 * the snackbar and navigation, and attaches a lifecycle observer built from the activity while the
 * screen is composed. It then passes YoutubeScreenContent the video id and a back action. The
 * content embeds a YouTubePlayerView that is initialized by hand and loads the video once the
 * player reports ready. The view is kept in a reference that the dispose effect receives, and a
 * transparent toolbar is drawn over the player.
 */
package melon.mods.feature.youtube.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.main.PlayerDisposable
import app.snackbar.SnackbarController
import app.ui.compose.findComponentActivity
import app.ui.compose2.EmptyToolbar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import events.observeEventsWithSnackbar
import kotlin.jvm.internal.Ref
import melon.mods.core.presentation.LifecycleObserverDisposable
import melon.mods.core.ui.theme.MelonModsIcon
import viewmodel.LocalViewModelFactory

@Composable
fun YoutubeScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    videoId: String,
    viewModel: YoutubeViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    viewModel.events.observeEventsWithSnackbar(snackbarHostState, navController)
    val activity = LocalContext.current.findComponentActivity()
    // The effect below is keyed on this State holder, whose identity stays fixed across
    // recompositions, so the observer is added once per entry into composition.
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = YoutubeScreenObserver(activity)
        lifecycle.addObserver(observer)
        // The disposable result is built from the same lifecycle and observer that were just
        // paired, so the cleanup acts on exactly what was added.
        LifecycleObserverDisposable(lifecycle, observer, 0)
    }

    YoutubeScreenContent(
        videoId = videoId,
        onBack = remember(viewModel) {
            ScreenActionReference(viewModel, 2)
        },
    )
}

@Composable
fun YoutubeScreenContent(
    videoId: String,
    onBack: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        // Holds the player view created by the factory so it can be released on dispose
        val youTubePlayerViewReference = Ref.ObjectRef<YouTubePlayerView?>()
        youTubePlayerViewReference.element = remember<YouTubePlayerView?> { null }
        AndroidView(
            factory = {
                YouTubePlayerView(it).apply {
                    youTubePlayerViewReference.element = this
                    // Turned off because initialize is called explicitly below with custom
                    // options, which the library expects to happen only with automatic
                    // initialization disabled.
                    enableAutomaticInitialization = false
                    // controls(0) hides the IFrame player's own controls and autoplay(0) stops it
                    // from starting by itself; playback begins only through loadVideo in onReady.
                    val options = IFramePlayerOptions.Builder()
                        .controls(0)
                        .autoplay(0)
                        .build()
                    youTubePlayerViewReference.element!!.initialize(
                        object : AbstractYouTubePlayerListener() {
                            override fun onReady(youTubePlayer: YouTubePlayer) {
                                super.onReady(youTubePlayer)
                                // Runs only after onReady because the player cannot take commands
                                // earlier; 0F starts the video at its beginning.
                                youTubePlayer.loadVideo(videoId, 0F)
                            }

                            override fun onStateChange(
                                youTubePlayer: YouTubePlayer,
                                state: PlayerConstants.PlayerState,
                            ) {
                                super.onStateChange(youTubePlayer, state)
                                if (state == PlayerConstants.PlayerState.UNKNOWN) {

                                }
                            }
                        },
                        false,
                        options,
                    )
                }
            },
            modifier = Modifier.fillMaxSize(),
        )

        // Keyed on Unit, so it is set up once; it gets the reference that the factory filled in.
        DisposableEffect(Unit) {
            PlayerDisposable(youTubePlayerViewReference, 1)
        }

        // Placed after the AndroidView in the Box so it draws on top of the player, and
        // transparent so the video stays visible.
        EmptyToolbar(
            navigationIcon = MelonModsIcon.Back,
            onClick = onBack,
            color = Color.Transparent,
        )
    }
}
