/*
 * Adapts a SoundPlayer to () -> Unit; each invoke forwards one call that starts playback.
 */
package app.game

import app.launcher.SoundPlayer

/**
 * Wraps a SoundPlayer so it can be passed around and called as a plain function.
 */
internal class PlaySoundAction(private val sound: SoundPlayer) : () -> Unit {

    override fun invoke() {
        sound()
    }
}
