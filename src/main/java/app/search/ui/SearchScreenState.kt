/*
 * Holds the search screen's data: only author is required, and every other field starts empty or
 * false.
 */
package app.search.ui

import app.data.ItemsResponseEntity

data class SearchScreenState(
    val author: String,
    val mods: List<ItemsResponseEntity> = emptyList(),
    val foundMods: List<ItemsResponseEntity> = emptyList(),
    val hasSubscription: Boolean = false,
    val query: String = "",
    val showClearIcon: Boolean = false,
)
