package app.result

/**
 * Execute [handler] if the [Content] state has been emitted.
 * @receiver[LoadState]
 */
suspend fun LoadState.ContentHandler(handler: suspend (Any?) -> Unit) {
    // States other than Content are ignored and the handler is not called.
    when (this) {
        is Content -> handler(value)
        else -> Unit
    }
}
