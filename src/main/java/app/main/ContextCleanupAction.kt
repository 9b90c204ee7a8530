/*
 * Starts an ad load with the held Context when cleanup runs.
 */
package app.main

import android.content.Context

class ContextCleanupAction(
    private val context: Context
) {
    fun cleanup() {
        AdsHelper.loadAds(context)
    }
}
