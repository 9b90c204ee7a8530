package app.game

import app.launcher.DialogLauncher

/**
 * Wraps a DialogLauncher so it can be passed around and called as a plain function.
 */
internal class PlaySoundAction(private val sound: DialogLauncher) : () -> Unit {

    override fun invoke() {
        sound()
    }
}
