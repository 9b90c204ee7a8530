package app.purchase

/** Gives access to the purchase [repository] */
class PurchaseUseCase(val repository: PurchaseRepository)
