/*
 * Supplies a stored fallback value on call, returned as is for num 0–2, otherwise wrapped in a new
 * MutableStateFlow.
 */
package app.talmezo

import kotlinx.coroutines.flow.MutableStateFlow

class DefaultValueSupplier(private val value: Any?, private val num: Int) : () -> Any? {
    override fun invoke(): Any? = when (num) {
        0 -> value
        1 -> value
        2 -> value
        else -> MutableStateFlow(value)
    }
}
