package app.purchase

import billing.PurchaseBilling

/** Gives access to the purchase [repository] */
class PurchaseUseCase(val repository: PurchaseBilling)
