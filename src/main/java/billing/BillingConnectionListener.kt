/*
 * Bridges the billing client's setup callbacks to a suspended coroutine. A successful setup marks
 * the BillingManager connected and resumes the continuation with Unit. A failed setup or a
 * disconnect clears or leaves the flag and resumes the continuation with an IllegalStateException
 * carrying the reason.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import timber.log.Timber

import util.resumeWithExceptionSafely

class BillingConnectionListener(
    val continuation: CancellableContinuation<Unit>,
    val repository: BillingManager
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        repository.connected = false
        resumeWithExceptionSafely(IllegalStateException("Disconnected from billing service"), continuation)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                repository.connected = true
                try {
                    continuation.resume(Unit)
                } catch (e: IllegalStateException) {
                    // resume throws IllegalStateException if the continuation was already resumed,
                    // for example when a disconnect came first, so the error is logged instead of
                    // escaping the callback.
                    Timber.e(e)
                }
            }
            else -> resumeWithExceptionSafely(IllegalStateException("Connect error: ${billingResult.debugMessage}"), continuation)
        }
    }
}
