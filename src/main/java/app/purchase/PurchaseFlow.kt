package app.purchase

import android.app.Activity
import billing.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Perform a purchase of the [Product] [subscriptionType] via
 * the [Activity] [activity]
 */
fun PurchaseFlow(
    useCase: PurchaseUseCase,
    activity: Activity,
    subscriptionType: Product,
): Flow<Unit> = flow {
    // The emitted Unit carries no result; it only follows launchPurchaseFlow returning.
    useCase.repository.launchPurchaseFlow(activity, subscriptionType)
    emit(Unit)
}
