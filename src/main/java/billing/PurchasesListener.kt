/*
 * Receives both live purchase updates and the results of a purchases query. It forwards each one
 * to BillingManager.onPurchasesUpdated, so both sources share one handling path.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener

import timber.log.Timber

class PurchasesListener(val repository: BillingManager) : PurchasesResponseListener, PurchasesUpdatedListener {
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {

        repository.onPurchasesUpdated(billingResult, purchases)
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        // Only the query path is logged, with the debug message and the returned purchase list.
        Timber.d("queryPurchasesAsync: ${billingResult.debugMessage}; $purchases")
        repository.onPurchasesUpdated(billingResult, purchases)
    }

}
