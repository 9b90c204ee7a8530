package app.main

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import timber.log.Timber

/**
 * Compose wrapper that renders a video resource from `res/raw` using ExoPlayer.
 *
 * @param rawResId Resource ID in `res/raw`.
 * @param modifier Modifier applied to the PlayerView.
 * @param resizeMode Resize mode (e.g. [AspectRatioFrameLayout.RESIZE_MODE_ZOOM] or [AspectRatioFrameLayout.RESIZE_MODE_FIT]).
 */
@Composable
fun VideoPlayerResource(
    @RawRes rawResId: Int,
    modifier: Modifier = Modifier,
    resizeMode: @AspectRatioFrameLayout.ResizeMode Int = AspectRatioFrameLayout.RESIZE_MODE_FIT,
    onEnded: () -> Unit = NoOpAction,
) {
    val mediaItem = MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(rawResId))
    VideoPlayerCore(
        mediaItem = mediaItem,
        modifier = modifier,
        resizeMode = resizeMode,
        onEnded = onEnded,
    )
}

/**
 * Compose wrapper that renders a video from a URL using ExoPlayer.
 *
 * @param url Direct URL to the video stream.
 * @param modifier Modifier applied to the PlayerView.
 * @param resizeMode Resize mode (e.g. [AspectRatioFrameLayout.RESIZE_MODE_ZOOM] or [AspectRatioFrameLayout.RESIZE_MODE_FIT]).
 */
@Composable
fun VideoPlayerUrl(
    url: String,
    modifier: Modifier = Modifier,
    resizeMode: @AspectRatioFrameLayout.ResizeMode Int = AspectRatioFrameLayout.RESIZE_MODE_FIT,
) {
    // This runs on every recomposition, so the URL is logged each time.
    Timber.d("Video: $url")
    val mediaItem = MediaItem.fromUri(url)
    // onEnded is not passed, so the core default is used.
    VideoPlayerCore(
        mediaItem = mediaItem,
        modifier = modifier,
        resizeMode = resizeMode,
    )
}

/**
 * Shared player body for the resource and URL wrappers.
 */
@Composable
fun VideoPlayerCore(
    mediaItem: MediaItem,
    modifier: Modifier = Modifier,
    resizeMode: @AspectRatioFrameLayout.ResizeMode Int = AspectRatioFrameLayout.RESIZE_MODE_FIT,
    onEnded: () -> Unit = EmptyAction,
) {
    val context = LocalContext.current
    // remember has no keys, so the player is built once per composition. A later change to
    // mediaItem or onEnded is not picked up by this player.
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            addMediaItem(mediaItem)
            playWhenReady = true
            // REPEAT_MODE_ALL loops the single media item.
            repeatMode = Player.REPEAT_MODE_ALL
            // The listener is added before prepare(), so it sees the state changes that prepare
            // causes.
            addListener(PlaybackEndListener(onEnded))
            prepare()
        }
    }

    AndroidView(
        factory = { viewContext ->
            // The view shows the player without its controls, scaled by resizeMode.
            PlayerView(viewContext).apply {
                this.player = player
                this.resizeMode = resizeMode
                useController = false
            }
        },
        modifier = modifier.testTag("VideoPlayer"),
    )

    // Keyed on Unit, so the effect is not restarted on recomposition. Its disposal happens only
    // when the player leaves the composition.
    DisposableEffect(Unit) { PlayerDisposable(player, 0) }
}

/** Calls [onEnded] when playback reaches its end. */
class PlaybackEndListener(private val onEnded: () -> Unit) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) onEnded()
    }
}
