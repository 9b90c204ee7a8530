/*
 * Starts other activities from any Context, either a plain-text share through the system chooser
 * or the launch of another installed app.
 */
package app.intents

import android.content.Context
import android.content.Intent

object IntentUtils {
    /** Plain-text share through the system chooser, [title] as subject and chooser title. */
    fun shareText(context: Context, title: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as the application, start the
        // chooser.
        context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Starts the installed app with this package name; nothing happens when it is not installed. */
    fun openApp(context: Context, packageName: String) {
        context.packageManager.getLaunchIntentForPackage(packageName)?.let {
            context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
