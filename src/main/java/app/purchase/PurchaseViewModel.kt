/*
 * Holds the purchase state, which starts unsubscribed, and keeps it and the storage's subscribed
 * flag in step with the repository's purchase events. Purchase queries go through refreshIfStale,
 * which throttles them by the stored last-refresh time.
 */
package app.purchase

import app.state.StateHolder
import app.ui.compose.catchAndStart
import billing.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Models a ViewModel controlling the purchase flow and scoped to [coroutineScope] */
class PurchaseViewModel(
    private val coroutineScope: CoroutineScope,
    private val purchaseUseCase: PurchaseUseCase,
    private val purchaseStorage: PurchaseStorage,
) : StateHolder<PurchaseState>(PurchaseState(false)) {

    init {
        purchaseUseCase
            .repository
            .purchaseEvents
            .filterNotNull()
            .onEach { result ->
                if (result.product == Product.MainSubscription) {
                    // Only a main subscription purchase sets the flag; other products change
                    // nothing, and nothing here sets it back to false.
                    updateState { copy(isSubscribed = true) }
                    purchaseStorage.isSubscribed.value = true
                }
            }
            .launchIn(coroutineScope)
    }

    /**
     * If it has been more than [DataRefreshIntervalInMilliSeconds] since the last refresh,
     * query the purchases again
     */
    fun refreshIfStale() {
        val now = System.currentTimeMillis()
        val lastContentRefreshInMilliSeconds = purchaseStorage.lastContentRefreshInMilliSeconds.value
        val elapsedMilliSeconds = (now - (lastContentRefreshInMilliSeconds))
        if (elapsedMilliSeconds > DataRefreshIntervalInMilliSeconds) {
            // The timestamp is stored before the query is launched, so another call within the
            // interval does nothing even if this query fails.
            purchaseStorage.lastContentRefreshInMilliSeconds.value = System.currentTimeMillis()
            QueryPurchasesFlow(purchaseUseCase, true)
                .catchAndStart()
                .onEach(::ErrorLogger)
                .launchIn(coroutineScope)
        }
    }
}
