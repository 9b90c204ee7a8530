/*
 * Turns ad display events into one result callback. Every event is logged. Closing reports null
 * and a show failure reports its message, while a click, completion or shown event is only logged.
 */
package app.main

import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdStatusHandler
import timber.log.Timber

internal class AdCloseCallback(private val callback: (String?) -> Unit) : AdCallback {

    override fun onClicked() {
        Timber.d("Ad clicked")
    }

    override fun onClosed() {
        Timber.d("Ad closed")
        this.callback(null)
    }

    override fun onComplete() {
        Timber.d("Ad complete")
    }

    override fun onShowFailed(message: String) {
        Timber.d("Ad show error: $message")
        this.callback(message)
    }

    override fun onShown(adStatusHandler: AdStatusHandler) {
        Timber.d("Ad shown: $adStatusHandler")
    }
}
