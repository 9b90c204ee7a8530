/*
 * Turns an incoming deep-link intent into navigation on the host view model. The first path
 * segment picks either a mod page or a game section, and links that match no case are ignored.
 */
package app.main

import android.content.Context
import android.content.Intent
import app.ui.compose.addRoute
import app.ui.compose.checkChildRoute
import app.ui.compose.startUnityPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class DeepLinkHandler(private val host: AppEventsViewModel?, private val context: Context?) {

    /**
     * The app-wide instance (built by the DI graph) only carries the latest deep link from the
     * activity to [AppEventsViewModel], which handles it with its own handler.
     */
    constructor() : this(null, null)

    val deepLinks = MutableStateFlow<Intent?>(null)

    fun handle(intent: Intent) {
        Timber.d("handleDeepLink: $intent")
        // Without a host, as in the no-argument instance, handling stops here after the log line.
        val host = host ?: return

        // For a path like /m/42 the segments are m and 42. A missing path or segment gives null,
        // which matches no branch.
        val firstSegmentName = intent.data?.pathSegments?.getOrNull(0)
        if (firstSegmentName == "m") {
            // A non-numeric id such as /m/abc yields null, so nothing is registered.
            val modId = intent.data?.pathSegments?.getOrNull(1)?.toIntOrNull()
            if (modId != null) {
                NavRoutes.registerModDetail(host, modId, true)
            }
        } else if (firstSegmentName == "g") {
            // Any other second segment falls through with no effect, and so does sandbox when the
            // context is null.
            when (intent.data?.pathSegments?.getOrNull(1)) {
                "guess" -> {
                    NavRoutes.checkChildRoute("game")
                    host.addRoute("game")
                }
                "dialogs" -> NavRoutes.registerDialogs(host)
                "sandbox" -> context?.startUnityPlayer()
            }
        }
    }
}
