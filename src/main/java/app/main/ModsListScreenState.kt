package app.main

/**
 * Entries of each sorted list are used as lazy-list keys, so they must be unique.
 */
data class ModsListScreenState(
    val category: String,
    val isLoading: Boolean,
    val error: String?,
    val title: String,
    val tabs: List<String>,
    val modsSortedByPublished: List<String>,
    val modsSortedByDownloads: List<String>,
    val favorites: List<String>,
    val hasSubscription: Boolean,
    val itemsClickCount: Int,
    val adShownTime: Long
)
