/*
 * A zero-argument callback that does nothing when invoked.
 */
package app.main

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
