package disclaimer

/**
 * Immutable screen state: whether a subscription is active, plus a click count. Equality and
 * hashing use both fields.
 */
data class DisclaimerScreenState(
    val hasSubscription: Boolean,
    val clicks: Int,
)
