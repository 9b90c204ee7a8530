/*
 * Wraps an intent launch through an activity-result launcher as a plain () -> Unit action, logging
 * instead of throwing when no activity can handle the intent.
 */
package app.main

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import timber.log.Timber

class LaunchIntentAction(
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val intent: Intent,
) : () -> Unit {
    override fun invoke() {
        try {
            launcher.launch(intent)
        } catch (exception: ActivityNotFoundException) {
            Timber.e(exception)
        }
    }
}
