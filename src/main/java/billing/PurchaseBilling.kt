package billing

/**
 * The Play Billing side of the app (BillingManager). The purchase use case reaches it as
 * app.purchase.PurchaseRepository.
 */
interface PurchaseBilling
