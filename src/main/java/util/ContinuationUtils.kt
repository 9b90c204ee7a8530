package util

import app.files.resumeWithException
import kotlin.coroutines.Continuation

/** Fails [continuation] with [exception]; one already resumed is only logged. */
fun <T> resumeWithExceptionSafely(exception: IllegalStateException, continuation: Continuation<T>) =
    continuation.resumeWithException(exception)
