/*
 * Drives the coin store. At construction it logs the screen view, then starts three collectors in
 * viewModelScope. One credits coins for completed purchases, one loads the store's products into
 * state, and one mirrors the points balance into state. All three write through updateState, so
 * the last writer wins for a shared field such as coins. The screen calls closeUi and
 * hideSuccessPaymentAlert from the UI.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import app.addmod.ResultStateUpdater
import app.analytics.Analytics
import app.purchase.PointsStore
import app.purchase.ProductsFlow
import app.purchase.PurchaseUseCase
import app.result.Content
import app.result.ErrorResult
import app.result.IdleEvent
import app.state.StateViewModel
import app.ui.compose.catchAndStart
import app.ui.compose.logThrowable
import app.ui.compose.setResults
import billing.Product
import billing.CoinAmount
import billing.SingleProductIdRequest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class InAppViewModel(
    val sender: Analytics,
    val purchaseUseCase: PurchaseUseCase,
    val coinsDelegate: PointsStore,
) : StateViewModel<InAppState>(
    initialState = InAppState(
        isLoading = false, coins = 0, adRewardInCoins = 0,
        items = listOf(),
        showSuccessPaymentAlert = false
    )
) {
    val analytics: Analytics get() = sender

    init {
        sender.logScreen("in_app", "pay",
            buildMap {
                put("name", "pay")
                put("in_app", "in_app")
            }
        )
        // A purchase counts only when its product id matches one of the loaded items; otherwise
        // the event is dropped. For example, an item worth 100 coins bought with quantity 3
        // credits 300.
        purchaseUseCase.repository.purchaseEvents.filterNotNull().onEach { productPurchase ->
            currentState.items.find {
                it.product?.request?.productId == productPurchase.product.request.productId
            }?.let {
                val coins = it .details.coins * productPurchase.purchase.quantity
                updateState { copy(coins = coins) }
                coinsDelegate.addPoints(coins)
                val productId = productPurchase.product.request.productId
                val purchaseOrderId = productPurchase.purchase.orderId
                // Purchases without an order id are still credited but are not logged.
                if (!purchaseOrderId.isNullOrEmpty()) sender.logPurchase(productId, purchaseOrderId)
            }
        }.launchIn(viewModelScope)

        // Only products requested by a single product id are offered in the list.
        val products = Product.values().filter { it.request is SingleProductIdRequest }
        ProductsFlow(
            useCase = purchaseUseCase,
            products = products,
        )
            .catchAndStart()
            .onEach { result ->
                when (result) {
                    IdleEvent -> {
                        this@InAppViewModel.updateState { ->
                            copy(isLoading = false)
                        }
                    }

                    is ErrorResult -> {
                        // A load error is logged and leaves the current items and loading flag
                        // unchanged.
                        this@InAppViewModel.sender.logEventWithPairs(
                            "in_app_error_load_products",
                        )
                        this@InAppViewModel.logThrowable(result.error)
                    }

                    is Content -> {
                        // ResultStateUpdater builds a whole state from the result, but only its
                        // items are taken; every field other than items and isLoading stays as
                        // this collector found it.
                        this@InAppViewModel.updateState {
                            copy(
                                isLoading = false,
                                items = (ResultStateUpdater(result, 5)(this) as InAppState).items)
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
        coinsDelegate.points
            .onEach { coins ->
                this@InAppViewModel.updateState { ->
                    copy(
                        coins = coins,
                    ) }
            }
            .launchIn(viewModelScope)
        // Set once here, this reward amount is the value the success alert displays.
        updateState { copy(adRewardInCoins = CoinAmount.Video.amount) }
    }

    /** Closes the store. */
    fun closeUi() = setResults()

    /** Hides the payment-success alert. */
    fun hideSuccessPaymentAlert() = updateState { copy(showSuccessPaymentAlert = false) }
}
