package app.main

import androidx.compose.runtime.Composable
import app.compose.CallbackLambda
import app.data.ItemsResponseEntity
import app.data.ModEntity
import app.favorite.screen.ItemActionLambda

/**
 * Item content shared by the installed mods grid of the mod manager (id 0)
 * and the recommendations list of the mod screen (any other id).
 */
class ModItemLambda(
    private val uiState: Any,
    private val classId: Int,
    private val onClick: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
        when (classId) {
            0 -> {
                // Id 0 must be built with a ModManagerState; any other state type makes this cast
                // throw.
                val currentState = uiState as ModManagerState
                // index is expected to lie within installed; the checked flag comes from whether
                // the mod id is in checked.
                val mod = currentState.installed[index] as ModEntity
                val onItemClick = CallbackLambda(onClick, mod, 7)
                Item(
                    mod,
                    currentState.images[mod.modId] as String?,
                    currentState.checked.contains(mod.modId),
                    { onItemClick() }
                )
            }
            else -> {
                // Every id other than 0 expects a ModScreenState here.
                val state = uiState as ModScreenState
                val item: ItemsResponseEntity = state.recommends[index]
                ButtonContent(item, state.hasSubscription, ItemActionLambda(onClick, item, 1))
            }
        }
    }
}
