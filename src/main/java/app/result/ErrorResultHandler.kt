package app.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Runs [handler] with the error of each [ErrorResult] the flow emits; other states pass untouched.
 */
fun Flow<LoadResult>.onErrorResult(handler: suspend (Throwable) -> Unit): Flow<LoadResult> =
    onEach { it.ErrorHandler(handler) }
