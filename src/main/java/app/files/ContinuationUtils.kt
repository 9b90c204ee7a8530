/*
 * Resumes a continuation with a failure and logs any IllegalStateException thrown by resuming
 * instead of passing it on.
 */
package app.files

import timber.log.Timber
import kotlin.Result
import kotlin.coroutines.Continuation

fun <T> Continuation<T>.resumeWithException(exception: IllegalStateException) = try {
    resumeWith(Result.failure(exception))
} catch (e: IllegalStateException) {
    Timber.e(e)
}
