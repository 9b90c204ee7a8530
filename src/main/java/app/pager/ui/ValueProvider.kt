/*
 * Wraps a fixed Int as a zero-argument function that always returns it.
 */
package app.pager.ui

internal class ValueProvider(
    private val value: Int,
) : Function0<Int> {
    override fun invoke(): Int = value
}
