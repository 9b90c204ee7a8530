/*
 * Declares the bottom-bar destinations, each pairing a route string with an icon drawable.
 */
package app.main

import androidx.annotation.DrawableRes
import melon.mods.R

/**
 * Screens reachable from the bottom navigation bar, in the order CallbackLambda kind 6 reads their
 * ordinal: categories, search, favourites. The bar is drawn only on a route that starts with one
 * of these routes.
 */
enum class BottomNavScreen(val route: String, @DrawableRes val icon: Int) {
    /**
     * Reordering these entries changes their ordinals, so code that reads them by position must
     * change with them.
     */
    CATEGORIES("categories", R.drawable.ic_home),
    SEARCH("search", R.drawable.ic_search),
    FAVORITE("favorite", R.drawable.ic_favorite),
}
