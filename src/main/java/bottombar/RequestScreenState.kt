package bottombar

/**
 * state of [RequestScreen]
 */
data class RequestScreenState(
    val isLoading: Boolean = false,
    val text: String = ""
)
