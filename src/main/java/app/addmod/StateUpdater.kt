/*
 * Turns one string into an untyped state transform, with kind choosing the target state and field;
 * a mismatched state type throws on the cast.
 */
package app.addmod

import app.dialogs.DialogsScreenState
import app.main.CategoriesScreenState
import app.main.ComplaintSheetState
import app.main.ModsListScreenState
import bottombar.RequestScreenState

class StateUpdater(private val value: String, private val kind: Int) : (Any?) -> Any? {

    /**
     * Within the add-mod kinds 0 to 2, kind 2 falls through to name.
     */
    fun updateAddModState(state: AddModScreenState): AddModScreenState =
        when (kind) {
            0 -> state.copy(author = value)
            1 -> state.copy(description = value)
            else -> state.copy(name = value)
        }

    fun updateModListState(state: CategoriesScreenState): CategoriesScreenState =
        state.copy(isLoading = false, error = value)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? = when (kind) {
        0, 1, 2 -> updateAddModState(it as AddModScreenState)
        // Appends value as a new message rather than replacing the list.
        3 -> { val s = it as DialogsScreenState; s.copy(messages = s.messages + value) }
        // Kinds 4, 5 and 6 act the same: loading is cleared and value is stored as the error.
        4, 5, 6 -> updateModListState(it as CategoriesScreenState)
        7 -> (it as ComplaintSheetState).copy(text = value)
        8 -> (it as ModsListScreenState).copy(error = value)
        else -> (it as RequestScreenState).copy(text = value)
    }
}
