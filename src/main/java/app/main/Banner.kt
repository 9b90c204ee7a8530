/*
 * Hosts an ad banner view inside Compose, centred across the full available width.
 */
package app.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.game.ScreenUpdateAction
import com.cleversolutions.ads.android.CASBannerView

@Composable
fun showBanner(isMrec: Boolean = false) {
    // The cast to CASBannerView throws if createBannerView returns a different view type. The
    // factory runs only when the view is first created, while the update callback applies its
    // configuration to that same view on later passes.
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The configurator is remembered per isMrec, so the update callback is rebuilt only when
        // the banner format changes.
        AndroidView(
            factory = { context -> ScreenUpdateAction.createBannerView(context) as CASBannerView },
            update = remember(isMrec) { BannerConfigurator(isMrec) },

            )
    }
}
