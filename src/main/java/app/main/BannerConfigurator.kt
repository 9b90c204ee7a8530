/*
 * Acts as a function applied to a CASBannerView, picking a fixed medium rectangle or a
 * screen-adaptive banner by a flag set at construction.
 */
package app.main

import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.android.CASBannerView

/**
 * Sets the banner size and turns on autoload.
 */
internal class BannerConfigurator(private val useMediumRectangle: Boolean) : (CASBannerView) -> Unit {
    override fun invoke(casBannerView: CASBannerView) {
        // The adaptive size is worked out from the banner view's own context.
        val size = if (useMediumRectangle) AdSize.MEDIUM_RECTANGLE
            else AdSize.getAdaptiveBannerInScreen(casBannerView.context)
        casBannerView.size = size
        casBannerView.setAutoloadEnabled(true)
    }
}
