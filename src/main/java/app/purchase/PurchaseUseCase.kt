package app.purchase

import billing.BillingManager

/** The billing side the use case works with: Play Billing through BillingManager. */
typealias PurchaseRepository = BillingManager

/** The DI graph's name for the same billing side. */
typealias PurchaseManager = BillingManager

/** Gives access to the purchase [repository] */
class PurchaseUseCase(val repository: PurchaseRepository)
