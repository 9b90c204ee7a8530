/*
 * Drives the main subscription paywall: on creation it logs a screen view, listens for billing
 * purchase events and loads the main subscription offer. A purchase event for that product sets
 * the storage's purchaseSuccess flag and calls setResults. The load either updates state from the
 * offer or, when there are no offers or the load fails, logs the error, waits two seconds and
 * calls setResults. purchaseSubscription starts a purchase flow whose emissions go to
 * SubscriptionPurchaseErrorHandler. Every collector runs in viewModelScope.
 */
package app.subscription

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.favorite.screen.StateUpdateLambda
import app.purchase.PurchaseFlow
import app.purchase.PurchaseStorage
import app.purchase.PurchaseUseCase
import app.purchase.loadProducts
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.state.StateViewModel
import app.ui.compose.catchAndStart
import app.ui.compose.findComponentActivity
import app.ui.compose.logFormatted
import app.ui.compose.logThrowable
import app.ui.compose.setResults
import billing.BillingManager
import billing.BillingPurchaseStorage
import billing.NoOffersState
import billing.OfferState
import billing.Product
import billing.PurchaseResult
import melon.mods.R
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SubscriptionViewModel(
    val analytics: Analytics,
    private val purchaseStorage: PurchaseStorage,
    private val purchaseUseCase: PurchaseUseCase,
) : StateViewModel<SubscriptionScreenState>(SubscriptionScreenState()) {

    /**
     * Both collectors start in the constructor, so events and the product load are active before
     * any purchase is started.
     */
    init {
        analytics.logScreenWithPairs(AnalyticsScreen(category = "pay", name = "subscription"))
        (purchaseUseCase.repository as BillingManager).purchaseEvents
            .filterNotNull()
            .onEach {
                // Only main subscription events count; events for other products pass through with
                // no effect.
                if (it.product == Product.MainSubscription) {
                    analytics.logEventWithPairs("subscription_purchase_success")
                    (purchaseStorage as BillingPurchaseStorage).purchaseSuccess.value = true
                    setResults()
                }
            }
            .launchIn(viewModelScope)

        purchaseUseCase.loadProducts(listOf(Product.MainSubscription))
            .catchAndStart()
            .onEach {
                // Only one product is requested, so the first entry of a Content list is taken as
                // its result; an empty list makes first() throw, and a non-PurchaseResult item
                // makes the cast throw.
                when (it) {
                    // Idle emissions are ignored; nothing changes until content or an error
                    // arrives.
                    IdleEvent -> {}
                    is Content -> ((it.value as List<*>).first() as PurchaseResult).let { result ->
                        when (result) {
                            is OfferState -> {
                                // An offer replaces the screen state through a StateUpdateLambda
                                // built from that offer.
                                updateState(
                                    StateUpdateLambda(result, 17)
                                )
                            }

                            is NoOffersState -> {
                                // Having no offers is treated as an error: it is logged locally
                                // and to analytics before setResults is called.
                                logFormatted(
                                    R.string.in_app_error_item,
                                    result.error,
                                )
                                analytics.logEventWithParams(
                                    "in_app_error_item",
                                    mapOf("error" to result.error),
                                )
                                // give the error a moment on screen before leaving
                                delay(2.seconds)
                                setResults()
                            }

                            else -> {}
                        }
                    }

                    is ErrorResult -> {
                        // A failed load takes the same path as no offers: report to analytics, log
                        // the throwable, wait two seconds, then call setResults.
                        analytics.logEventWithParams(
                            "in_app_error_load_products",
                            mapOf("error" to it.error),
                        )
                        logThrowable(it.error)
                        delay(2.seconds)
                        setResults()
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /** Starts the Play purchase of the main subscription from the activity behind context. */
    fun purchaseSubscription(context: Context) {
        val activity = context.findComponentActivity()
        // When no activity is found behind the context, the call does nothing and no purchase
        // starts.
        if (activity != null) {
            // Collecting in viewModelScope stops the purchase flow once the view model is
            // cleared; each emission passes through SubscriptionPurchaseErrorHandler.
            PurchaseFlow(purchaseUseCase, activity, Product.MainSubscription)
                .catchAndStart()
                .onEach { SubscriptionPurchaseErrorHandler(this@SubscriptionViewModel)(it) }
                .launchIn(viewModelScope)
        }
    }
}
