package app.favorite.screen

import app.data.ItemsResponseEntity

/**
 * favorites holds the favourite mod ids, items the favourite mods.
 * Equality compares all three fields, so changing any one makes a different state.
 */
data class FavoriteScreenState(
    val favorites: List<Int>,
    val items: List<ItemsResponseEntity>,
    val hasSubscription: Boolean,
)
