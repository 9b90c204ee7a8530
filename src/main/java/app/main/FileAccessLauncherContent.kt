/*
 * Composable that launches the intent through the activity-result launcher inside SideEffect,
 * which runs after every successful composition, so each recomposition launches it again.
 */
package app.main

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect

class FileAccessLauncherContent(
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val intent: Intent,
) {
    @Composable
    operator fun invoke() {
        SideEffect(LaunchIntentAction(launcher, intent))
    }
}
