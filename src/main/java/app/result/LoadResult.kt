package app.result

/**
 * The state of a load: [IdleEvent] before it starts, then [Content] or [ErrorResult].
 */
sealed class LoadResult

/** The receiver type of [ContentHandler] and [ErrorHandler]. */
typealias LoadState = LoadResult

/** A finished load that failed. */
interface ResultState

/** Nothing loaded yet. */
data object IdleEvent : LoadResult()
