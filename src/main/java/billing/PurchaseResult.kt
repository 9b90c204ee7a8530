package billing

/**
 * What Play reports for one product: an offer with its price (OfferState) or none
 * (NoOffersState).
 */
sealed class PurchaseResult
