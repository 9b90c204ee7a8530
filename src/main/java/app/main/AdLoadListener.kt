package app.main

import app.analytics.InitLambda
import com.cleversolutions.ads.AdLoadCallback
import com.cleversolutions.ads.AdType
import timber.log.Timber

class AdLoadListener(
    private val onLoaded: () -> Any?,
    private val onFailed: (String) -> Unit
    ) : AdLoadCallback{

    /**
     * Logs the loaded ad type and notifies the caller.
     */
    override fun onAdLoaded(type: AdType) {
        // The type is logged before the callback runs, so the log entry exists even if onLoaded
        // throws.
        Timber.d("Ad loaded: $type")
        onLoaded()
    }

    /**
     * Logs the failure and passes the reason on.
     */
    override fun onAdFailedToLoad(type: AdType, reason: String?) {
        Timber.d("Ad loading error: $type, $reason")
        // A null reason is interpolated as the text "null", so onFailed always receives a non-null
        // string.
        onFailed("reason: ${reason}")
    }
}
