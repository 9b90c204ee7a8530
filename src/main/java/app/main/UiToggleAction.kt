/*
 * Changes a Compose state by kind. Kind 1 sets false, kind 0 flips a Boolean, and any other kind
 * swaps a Float between 1 and 3.
 */
package app.main

import androidx.compose.runtime.MutableState

class UiToggleAction(
    val state: MutableState<Any>,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> state.value = false
            0 -> state.value = !(state.value as Boolean)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val newValue = if (readFloatState(state as MutableState<Float>) > 1f) 1f else 3f
                state.value = newValue
            }
        }
    }
}
