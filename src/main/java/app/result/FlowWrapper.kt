/*
 * A cold flow adapter: nothing runs until it is collected, and each collection collects upstream
 * again, wrapping values as they pass rather than storing them.
 */
package app.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that emits each value of [upstream] wrapped in [Content], through [ContentCollector].
 */
class FlowWrapper<T>(
    private val upstream: Flow<T>,
) : Flow<LoadResult> {
    override suspend fun collect(collector: FlowCollector<LoadResult>) {
        upstream.collect(ContentCollector(collector))
    }
}
