/*
 * Wraps a successfully loaded value, which may be null, as a LoadResult.
 */
package app.result

data class Content(
    val value: Any?,
) : LoadResult()
