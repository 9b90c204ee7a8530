/*
 * Adapts a plain function to a LiveData Observer, with equality and hash following the wrapped
 * function, so two wrappers of one function count as the same observer when removed.
 */
package app.main

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
