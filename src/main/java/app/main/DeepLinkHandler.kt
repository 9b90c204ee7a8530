package app.main

import android.content.Context
import android.content.Intent
import app.ui.compose.addRoute
import app.ui.compose.checkChildRoute
import app.ui.compose.startUnityPlayer
import timber.log.Timber

class DeepLinkHandler(private val host: AppEventsViewModel, private val context: Context) {
    fun handle(intent: Intent) {
        Timber.d("handleDeepLink: $intent")

        // Only the first two path segments are read; a missing or unknown segment does nothing.
        val firstSegmentName = intent.data?.pathSegments?.getOrNull(0)
        if (firstSegmentName == "m") {
            // A non-numeric mod id becomes null, so the link is ignored.
            val modId = intent.data?.pathSegments?.getOrNull(1)?.toIntOrNull()
            if (modId != null) {
                MainRoutes.registerModDetail(host, modId, true)
            }
        } else if (firstSegmentName == "g") {
            when (intent.data?.pathSegments?.getOrNull(1)) {
                "guess" -> {
                    checkChildRoute(MainRoutes, "game")
                    host.addRoute("game")
                }
                "dialogs" -> MainRoutes.registerDialogs(host)
                "sandbox" -> startUnityPlayer(context)
            }
        }
    }
}
