/*
 * Writes the result of an activity or permission callback into a Compose MutableState, and kind
 * chooses what is stored. Kind 0 stores true, kind 1 the received Uri, kind 2 the Uri inside the
 * result Intent (null when there is none), and any other kind the whole ActivityResult.
 */
package app.permission

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

internal class StateUpdateCallback(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The permission result itself is ignored; only the fact that a request was answered is recorded
                p1 as kotlin.Boolean
                state.value = true
            }

            1 -> {
                state.value = p1 as Uri?
            }

            // Kinds 2 and above share onActivityResult, which tests kind again.
            2 -> onActivityResult(p1 as androidx.activity.result.ActivityResult)

            else -> onActivityResult(p1 as androidx.activity.result.ActivityResult)
        }
    }

    fun onActivityResult(result: ActivityResult) {
        if (kind == 2) {
            state.value = result.data?.data
        } else {
            state.value = result
        }
    }
}
