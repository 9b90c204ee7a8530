/*
 * Being typealiases they add no types, and Resource ignores its T: Resource<Int> and
 * Resource<String> are both LoadResult.
 */
package result

import app.result.Content
import app.result.ErrorResult
import app.result.LoadResult

// The names the mod and complaint handlers give a load's results: the same classes as app.result.

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Resource<T> = LoadResult

typealias Success = Content

typealias Failure = ErrorResult
