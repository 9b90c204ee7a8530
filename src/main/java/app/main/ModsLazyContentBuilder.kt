/*
 * Builds mod lists as one function object that a lazy layout calls with its scope. Each secondary
 * constructor fixes the state type and the kind. The grid form adds a header, then one cell per
 * mod. The list form shows one of two sorted mod lists, picked by index and a stored flag.
 */
package app.main

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.talmezo.TalmeZo

// kind 0 fills a LazyVerticalGrid, kind 1 fills a LazyColumn.
class ModsLazyContentBuilder private constructor(
    private val index: Int,
    private val state: Any,
    private val contentBuilder: (Any?) -> Unit,
    private val itemBuilder: (Any?) -> Unit,
    private val kind: Int
) : (Any?) -> Unit {

    constructor(
        state: ModsGridState,
        contentBuilder: (Any?) -> Unit,
        index: Int,
        itemBuilder: (Any?) -> Unit
    ) : this(index, state, contentBuilder, itemBuilder, 0)

    constructor(
        state: ModsListScreenState,
        index: Int,
        contentBuilder: (Any?) -> Unit,
        itemBuilder: (Any?) -> Unit
    ) : this(index, state, contentBuilder, itemBuilder, 1)

    override fun invoke(scope: Any?) {
        when (kind) {
            // The scope must match the kind, or the cast throws ClassCastException.
            0 -> buildGrid(scope as LazyGridScope)
            else -> buildList(scope as LazyListScope)
        }
    }

    fun buildGrid(grid: LazyGridScope) = with(state as ModsGridState) {
        // maxLineSpan makes the header fill a whole row whatever the column count.
        grid.item(
            span = { GridItemSpan(maxLineSpan) }
        ) {
            ModsGridHeader(this@with, contentBuilder, index)
        }
        // Mod ids serve as lazy keys, so they must be unique within the list.
        grid.items(
            count = this@with.mods.size,
            key = { this@with.mods[it].id }
        ) {
            ModsGridItem(this@with, itemBuilder, index, it)
        }
    }

    fun buildList(list: LazyListScope) = with(state as ModsListScreenState) {
        val newTabFirst = TalmeZo.getBoolean("show_new_tab_first", false)
        val tabs = arrayOf(
            modsSortedByPublished,
            modsSortedByDownloads
        )
        // With the flag false, index 0 picks modsSortedByDownloads and 1 picks
        // modsSortedByPublished; with it true, the index maps straight through.
        val selectedIndex = if (newTabFirst) index else index xor 1
        val items = tabs[selectedIndex]

        list.items(
            count = items.size,
            key = { items[it].id }
        ) {
            ModListItem(items, this@with, contentBuilder, itemBuilder, it)
        }
    }
}
