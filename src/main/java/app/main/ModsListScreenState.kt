package app.main

import app.data.ItemsResponseEntity

/**
 * Entries of each sorted list are used as lazy-list keys, so they must be unique.
 */
data class ModsListScreenState(
    val category: String,
    val isLoading: Boolean,
    val error: String?,
    val title: String,
    /** String resource ids of the tab titles. */
    val tabs: List<Int>,
    val modsSortedByPublished: List<ItemsResponseEntity>,
    val modsSortedByDownloads: List<ItemsResponseEntity>,
    /** Ids of the favourite mods. */
    val favorites: List<Int>,
    val hasSubscription: Boolean,
    val itemsClickCount: Int,
    val adShownTime: Long
)
