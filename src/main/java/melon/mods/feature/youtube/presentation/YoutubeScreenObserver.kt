/*
 * Lifecycle observer that forces sensor landscape while the owner is resumed and returns the
 * activity to portrait on pause.
 */
package melon.mods.feature.youtube.presentation

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

internal class YoutubeScreenObserver(
    private val activity: ComponentActivity?,
): LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other events are ignored, and a null activity leaves both branches logging only.
        if (Lifecycle.Event.ON_RESUME == event) {
            Timber.d("Resume")
            activity?.requestedOrientation = SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        else if (Lifecycle.Event.ON_PAUSE == event) {
            Timber.d("Pause")
            // Sets portrait outright rather than restoring whatever orientation was requested
            // before.
            activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
