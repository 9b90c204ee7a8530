/*
 * A click handler that does nothing; callers can share instance.
 */
package app.ui.compose2

class EmptyAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = EmptyAction()
    }
}
