package app.favorite.screen

import app.addmod.GameItem

/**
 * Equality compares all three fields, so changing any one makes a different state.
 */
data class FavoriteScreenState(
    val favorites: List<GameItem>,
    val mods: List<GameItem>,
    val hasSubscription: Boolean,
)
