/*
 * Captures the arguments of one showBanner call so the call can be replayed.
 */
package app.main

import androidx.compose.runtime.Composable

/** Restarts [showBanner]; bit 0 of [defaults] means the argument was left to its default. */
class BannerContentLambda(
    private val bannerIsShown: Boolean,
    private val defaults: Int,
) {
    /**
     * With defaults = 1 it calls showBanner(), so isMrec is false whatever bannerIsShown holds;
     * with defaults = 0 it passes bannerIsShown.
     */
    @Composable
    operator fun invoke() {
        // Leaving the argument out lets showBanner apply its own default.
        if ((defaults and 1) != 0) showBanner() else showBanner(bannerIsShown)
    }
}
