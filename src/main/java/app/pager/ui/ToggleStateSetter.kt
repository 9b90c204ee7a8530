/*
 * Writes a Boolean into the held state only when persist is true; otherwise every call is ignored.
 */
package app.pager.ui

import androidx.compose.runtime.MutableState

internal class ToggleStateSetter(
    private val state: MutableState<Boolean>,
    private val persist: Boolean,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (persist) {
            state.value = value
        }
    }
}
