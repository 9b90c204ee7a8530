package app.purchase

/** The state of PurchaseViewModel: set once a main-subscription purchase is reported. */
data class PurchaseState(val isSubscribed: Boolean)

/** Purchases are queried again from Play at most this often (5 minutes). */
const val DataRefreshIntervalInMilliSeconds = 5 * 60 * 1000L
