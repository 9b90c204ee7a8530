package app.purchase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Query the purchases through the repository of [useCase], then emit [Unit] */
fun QueryPurchasesFlow(
    useCase: PurchaseUseCase,
    subscriptions: Boolean,
): Flow<Unit> = flow {
    // Unit is emitted only after queryPurchases returns; an exception skips it.
    useCase.repository.queryPurchases(subscriptions)
    emit(Unit)
}
