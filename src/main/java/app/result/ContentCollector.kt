package app.result

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that wraps its new values in [Content], before passing them
 * to its [downstream] collector
 */
class ContentCollector(
    private val downstream: FlowCollector<LoadResult>,
) : FlowCollector<Any?> {
    /**
     * Every value, null included, is wrapped and forwarded; nothing is filtered out.
     */
    override suspend fun emit(value: Any?) {
        val content = Content(value)
        downstream.emit(content)
    }
}
