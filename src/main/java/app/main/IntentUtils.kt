package app.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.intents.IntentUtils

/** Opens the store page of the app with this package name (market link, web page as fallback). */
fun Context.rateApp(packageName: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Shares the app's link through the system chooser. */
fun Context.shareApp(link: String, subject: String) {
    IntentUtils.shareText(this, subject, link)
}
