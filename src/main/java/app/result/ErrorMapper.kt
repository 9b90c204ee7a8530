package app.result

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Log [error] and emit its [ErrorResult] state to the FlowCollector [collector]
 */
suspend fun ErrorMapper(
    collector: FlowCollector<LoadResult>,
    error: Throwable,
) {
    // Logs before emitting, so the error is recorded even if emit throws.
    Timber.e(error, "Unable to map")
    val errorState = ErrorResult(error)
    collector.emit(errorState)
}
