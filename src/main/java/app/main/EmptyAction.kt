package app.main

/**
 * Do Nothing
 */
object EmptyAction : () -> Unit {
    /**
     * Shared no-op for parameters that require a () -> Unit callback.
     */
    override fun invoke() {
        // Do nothing
    }
}
