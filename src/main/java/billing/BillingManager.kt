/*
 * Wraps the Play Billing client: it connects on demand, reads product details and prices, starts
 * purchase flows and sends purchase updates on to server verification or consumption. Every
 * purchase update, whether it comes from a flow or from queryPurchases, reaches onPurchasesUpdated
 * through PurchasesListener, and that method picks a filter and passes the matching purchases to
 * verifyPurchases. The pendingInAppVerification flag is state shared across calls: it turns the
 * next OK update into an in-app-only check that emits no events. Each public suspending entry
 * point calls connect first.
 */
package billing

import android.app.Activity
import android.content.Context
import app.data.ModsApi
import app.ui.compose.findProductById
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.minutes
import timber.log.Timber

class BillingManager(context: Context, val mainApi: ModsApi) : PurchaseBilling {

    /**
     * While this is true, connect returns at once and starts no new connection.
     */
    var connected = false
    /**
     * When set, the next OK purchase update checks only in-app products and emits no purchase
     * events, and onPurchasesUpdated clears the flag after that one use.
     */
    var pendingInAppVerification = false

    /**
     * The same PurchasesListener type also receives the results of queryPurchasesAsync, so
     * purchase flows and purchase queries both end in onPurchasesUpdated.
     */
    val billingClient = BillingClient.newBuilder(context)
        .setListener(PurchasesListener(this))
        .enablePendingPurchases()
        .build()

    /**
     * replay = 1 keeps the last emitted purchase, so a collector that subscribes late still
     * receives it.
     */
    val purchaseEvents = MutableSharedFlow<PurchasedProduct>(replay = 1)

    /** Only one-time (in-app) products pass. */
    val melonProductFilter: (Purchase, Product) -> Boolean = { _, product ->
        product.request is SingleProductIdRequest
    }

    /** Only purchases not acknowledged yet pass. */
    val purchaseUnacknowledgedFilter: (Purchase, Product) -> Boolean = { purchase, _ ->
        !purchase.isAcknowledged
    }

    // Connects the billing client if needed, giving up after one minute
    suspend fun connect() {
        if (connected.not()) {
            // If setup does not finish within one minute, a TimeoutCancellationException is thrown
            // out of connect and out of every caller.
            withTimeout(1.minutes) {
                startConnection(this@BillingManager)
            }
        }
    }

    // Suspends until the billing client reports its setup finished or failed
    private suspend fun startConnection(manager: BillingManager) = AwaitBillingConnection(manager)()

    // Queries the in-app purchases again; their update then verifies in-apps only
    private suspend fun requeryInAppPurchases(manager: BillingManager) = RequeryInAppPurchases(manager)()

    suspend fun queryPurchases(subscriptions: Boolean) {
        connect()
        // The purchases found are not returned here; they arrive later through onPurchasesUpdated,
        // like any other purchase update.
        val type = if (subscriptions) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(type)
            .build()
        billingClient.queryPurchasesAsync(params, PurchasesListener(this))
    }

    /**
     * This does not connect by itself, so its callers run connect first.
     */
    suspend fun queryProductDetails(products: List<Product>): List<ProductDetails> {
        val params =
            QueryProductDetailsParams
                .newBuilder()
                .setProductList(products.map { product ->
                    val type = when (product.request) {
                        is MultiProductIdRequest -> BillingClient.ProductType.SUBS
                        is SingleProductIdRequest -> BillingClient.ProductType.INAPP
                    }
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product.request.productId)
                        .setProductType(type)
                        .build()
                })
                .build()
        val result: ProductDetailsResult = billingClient.queryProductDetails(params)
        val billingResult = result.billingResult
        // A non-OK response, a null list and an empty list each throw IllegalArgumentException, so
        // a caller never receives an empty result.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            throw IllegalArgumentException("Products details return not ok: (${billingResult.responseCode}) ${billingResult.debugMessage}")
        }
        val list = result.productDetailsList ?: throw IllegalArgumentException("No products info list")
        if (list.isEmpty()) {
            throw IllegalArgumentException("Empty products list")
        }
        Timber.d("getProductDetails: ${billingResult.debugMessage}; $list")
        return list
    }

    suspend fun getProductsWithOffers(products: List<Product>): List<PurchaseResult> {
        connect()
        return queryProductDetails(products).map { productDetails ->
            val type = productDetails.productId.findProductById()
            val (priceInfo: String?, periodInfo: String?) =
                if (type.request is SingleProductIdRequest) {
                    // In-app items have no billing period, so the period is set to an empty string
                    // instead of null, which keeps the null check below from marking them as
                    // lacking offers.
                    productDetails.oneTimePurchaseOfferDetails?.formattedPrice to ""
                } else {
                    // Only the first pricing phase of the first subscription offer is used for the
                    // price and period.
                    val phase = productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
                    phase?.formattedPrice to phase?.billingPeriod
                }
            Timber.d("price = $priceInfo, period = $periodInfo")
            // For example, an in-app item without oneTimePurchaseOfferDetails yields (null, "")
            // and becomes NoOffersState, and a subscription without offers yields (null, null),
            // which also becomes NoOffersState.
            if (priceInfo == null || periodInfo == null) {
                NoOffersState(type)
            } else {
                OfferState(
                    product = type,
                    price = priceInfo,
                    period = periodInfo
                )
            }
        }
    }

    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (pendingInAppVerification) {
                    Timber.d("Verify only in-apps")
                    pendingInAppVerification = false
                    verifyPurchases(purchases, false, melonProductFilter)
                } else {
                    Timber.d("Verify only not acknowledged")
                    // Normal updates verify every purchase that is not yet acknowledged, but an
                    // event is still emitted for every product of every purchase.
                    verifyPurchases(purchases, true, purchaseUnacknowledgedFilter)
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Timber.d("Payment cancelled")
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // This callback cannot suspend, so the re-query runs in a new IO coroutine, and
                // the update it produces takes the in-app-only branch above.
                CoroutineScope(Dispatchers.IO).launch {
                    requeryInAppPurchases(manager = this@BillingManager)
                }
            }

            else -> {
                Timber.d("Error (${result.responseCode}): ${result.debugMessage}")
            }
        }
    }

    suspend fun launchPurchaseFlow(activity: Activity, product: Product) {
        connect()
        // queryProductDetails never returns an empty list, so first() always has an element to
        // take.
        val productDetails = queryProductDetails(listOf(product)).first()
        // In-app items need only their details, while subscriptions also need an offer token; the
        // token comes from the first offer, and the call throws if there is none.
        val params = if (product.request is SingleProductIdRequest) {
            listOf(
                ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
        } else {
            val details = productDetails.subscriptionOfferDetails?.firstOrNull() ?: throw IllegalArgumentException("Offers is empty")
            listOf(
                ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(details.offerToken)
                    .build()
            )
        }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(params)
            .setIsOfferPersonalized(true)
            .build()
        val result = billingClient.launchBillingFlow(activity, flowParams)
        // This checks only that the flow started; the outcome of the purchase arrives later
        // through onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            throw IllegalArgumentException("launchBillingFlow: ${result.debugMessage}")
        }
    }

    /**
     * The filter is applied to each product id in a purchase separately, so a purchase with
     * several products can start several verifications with the same token. Event emission does
     * not depend on the filter.
     */
    fun verifyPurchases(purchases: List<Purchase>?, purchaseEvent: Boolean, filter: (Purchase, Product) -> Boolean) {
        Timber.d("Verify purchases: $purchases")
        purchases?.forEach { purchase ->
            purchase.products.forEach { product ->
                Timber.d("Checking purchase for product: $product")
                val type = product.findProductById()
                if (filter(purchase, type)) {
                    Timber.d("Condition returns true")
                    val token = purchase.purchaseToken
                    CoroutineScope(Dispatchers.IO).launch {
                        // Each verification runs in its own IO coroutine, so several verifications
                        // proceed at the same time, and their errors are caught inside verify.
                        PurchaseVerifier(type.request, this@BillingManager, token).verify()
                    }
                }
                if (purchaseEvent) {
                    purchaseEvents.tryEmit(PurchasedProduct(type, purchase))
                }
            }
        }
    }
}
