package app.purchase

import app.main.PairProviderHolder

/**
 * Holds the providers a screen needs for its SubscriptionDelegate: first gives the PurchaseUseCase,
 * second the PurchaseStorage.
 */
class SubscriptionDelegateFactory(val providers: PairProviderHolder)

/** The purchase view model a screen keeps for its subscription state. */
typealias SubscriptionDelegate = PurchaseViewModel
