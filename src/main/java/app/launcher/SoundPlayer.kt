/*
 * Plays a raw sound resource through a fresh MediaPlayer on every call, so calls that overlap play
 * at the same time.
 */
package app.launcher

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes

/**
 * Plays the raw sound [rawResId]; each start plays it from the beginning.
 */
class SoundPlayer(
    private val context: Context,
    @RawRes private val rawResId: Int,
) : () -> Unit {

    fun start() {
        // A sound that cannot be opened (null player) is skipped silently.
        val player = MediaPlayer.create(context, rawResId) ?: return
        // Each player releases itself when playback ends; no other reference to it is kept.
        player.setOnCompletionListener { it.release() }
        player.start()
    }

    override fun invoke() = start()
}
