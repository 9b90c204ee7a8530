/*
 * Turns the callback-based BillingClient.startConnection into a suspend call: the listener gets
 * the continuation and ends the wait.
 */
package billing

import kotlinx.coroutines.suspendCancellableCoroutine

class AwaitBillingConnection(val repository: BillingManager)  {
    /**
     * Suspends until BillingConnectionListener resumes or fails this continuation.
     */
    suspend operator fun invoke() = suspendCancellableCoroutine<Unit> {
        repository.billingClient.startConnection(
            BillingConnectionListener(it, repository)
        )
    }
}
