/*
 * Releases a video player when its DisposableEffect leaves composition. Kind 0 holds an ExoPlayer
 * directly. Any other kind holds a Ref whose YouTube view may still be null, and then nothing is
 * released.
 */
package app.main

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlin.jvm.internal.Ref

class PlayerDisposable(val resource: Any, private val kind: Int) : DisposableEffectResult {

    override fun dispose() {
        when (kind) {
            0 -> {
                val player2 = resource as ExoPlayer
                player2.release()
            }
            else -> {
                val player = resource as Ref.ObjectRef<*>
                val player2 = player.element as YouTubePlayerView?
                player2?.release()
            }
        }
    }
}
