/*
 * Groups many screen-state reducers into one Function1. caseIndex chooses both the state type that
 * invoke casts its argument to and the field that items is written into, and the result is a copy
 * of that state. Cases come in pairs that share a helper, and the helper checks caseIndex again to
 * pick the field. Case 7 is not a reducer: it returns the id of the item at a given index.
 */
package app.favorite.screen

import app.data.CategoryResponseEntity
import app.data.ItemsResponseEntity
import app.game.GameScreenState
import app.main.CategoriesScreenState
import app.main.ModManagerState
import app.main.ModsListScreenState

/**
 * State reducer that writes [items] into a screen state; [caseIndex] selects the state and field.
 */
class ListStateLambda(
    val items: List<*>,
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * A caseIndex that does not match the type of p1 makes the cast throw ClassCastException. Any
     * index above 9 updates modsSortedByDownloads.
     */
    override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
        0      -> updateFavorites(p1 as FavoriteScreenState)
        // Case 0 stores favorite ids and case 1 stores loaded items, both on FavoriteScreenState.
        1      -> updateFavorites(p1 as FavoriteScreenState)
        2      -> updateBoard(p1 as GameScreenState)
        // Case 2 sets selected. Case 3 sets a shuffled copy of items as the images and clears
        // selected, so old selections don't carry over to the new order.
        3      -> updateBoard(p1 as GameScreenState)
        4      -> {
            val state = p1 as CategoriesScreenState
            // With duplicate category keys, the last pair's list wins.
            // A loaded list clears the error that Retry was shown for.
            state.copy(isLoading = false, error = null, categories = (items as List<Pair<String, CategoryResponseEntity>>).toMap())
        }
        5      -> updateModManager(p1 as ModManagerState)
        // Case 5 writes installed and case 6 writes checked. Both store items without a cast.
        6      -> updateModManager(p1 as ModManagerState)
        // p1 is taken as a position. For example, p1 = 2 returns items[2].id, and an index outside
        // items throws.
        7      -> (items[(p1 as Number).toInt()] as ItemsResponseEntity).id
        8      -> updateModsList(p1 as ModsListScreenState)
        9      -> updateModsList(p1 as ModsListScreenState)
        else   -> updateModsList(p1 as ModsListScreenState)
    }

    /**
     * Only caseIndex 0 writes favorites here. Every other index that reaches this helper writes
     * items.
     */
    private fun updateFavorites(state: FavoriteScreenState): FavoriteScreenState = when (caseIndex) {
        0 -> state.copy(favorites = items as List<Int>)
        else -> state.copy(items = items as List<ItemsResponseEntity>)
    }

    private fun updateBoard(state: GameScreenState): GameScreenState = when (caseIndex) {
        // Only caseIndex 2 writes selected. Every other index resets the board.
        2 -> state.copy(selected = items as List<Int>)
        else -> state.copy(images = items.shuffled() as List<String>, selected = emptyList())
    }

    private fun updateModManager(state: ModManagerState): ModManagerState = when (caseIndex) {
        5 -> state.copy(installed = items)
        else -> state.copy(checked = items)
    }

    private fun updateModsList(state: ModsListScreenState): ModsListScreenState = when (caseIndex) {
        // Case 8 writes favorites, case 9 writes modsSortedByPublished, and anything else writes
        // modsSortedByDownloads.
        8 -> state.copy(favorites = items as List<Int>)
        9 -> state.copy(modsSortedByPublished = items as List<ItemsResponseEntity>)
        else -> state.copy(modsSortedByDownloads = items as List<ItemsResponseEntity>)
    }
}
