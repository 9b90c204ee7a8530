package events

/**
 * Set message or messageResId; formatArgs only format the resource string.
 */
class ShowSnackbarEvent(
    val withDismissAction: Boolean = false,
    val message: String? = null,
    val messageResId: Int? = null,
    vararg val formatArgs: Any?,
) : Event
