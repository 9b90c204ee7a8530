/*
 * Zero-argument action that passes its stored string to the callback, and every kind value leads
 * to that same call.
 */
package app.main

class StringCallbackLambda(
    val kind: Int,
    val value: String,
    val callback: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            else -> callback(value)
        }
    }
}
