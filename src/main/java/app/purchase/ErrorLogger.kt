/*
 * Logs the throwable of an ErrorResult through Timber and ignores every other LoadResult.
 */
package app.purchase

import app.result.ErrorResult
import app.result.LoadResult
import timber.log.Timber

internal suspend fun ErrorLogger(value: LoadResult) {
    if (value !is ErrorResult) {
        return
    }
    Timber.e(value.error)
}
