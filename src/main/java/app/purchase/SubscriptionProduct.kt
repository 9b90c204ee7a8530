package app.purchase

/** A subscription offer as a choice in a list; isChecked marks the chosen one. */
data class SubscriptionProduct(val isChecked: Boolean = false)
