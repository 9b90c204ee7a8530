package app.result

/**
 * Execute [handler] if the [ErrorResult] state has been emitted.
 * @receiver[LoadState]
 */
suspend fun LoadState.ErrorHandler(handler: suspend (Throwable) -> Unit) {
    // Only ResultState receivers reach the handler; other states are ignored silently.
    when (this) {
        is ResultState -> handler((this as ErrorResult).error)
        else -> Unit
    }
}
