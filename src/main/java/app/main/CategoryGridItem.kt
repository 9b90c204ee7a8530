/*
 * Shows the stories from the categories screen state as one lazy grid item, forwarding clicked
 * item indices to onItemClick.
 */
package app.main

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class CategoryGridItem(
    val state: CategoriesScreenState,
    val onItemClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        with(scope) {
            Stories(state.stories, onItemClick)
        }
    }
}
