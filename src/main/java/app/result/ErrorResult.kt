package app.result

/** The operation completed with an error. */
data class ErrorResult(
    val error: Throwable,
) : LoadResult(), ResultState {
    /**
     * Prints as Error(...) instead of the data-class name ErrorResult.
     */
    override fun toString(): String = "Error(error=$error)"
}
