package app.main

import androidx.annotation.DrawableRes

/**
 * Screens reachable from the bottom navigation bar. The bar is drawn only on a route that starts
 * with one of these routes; no screen of the app is registered here, so the bar stays hidden.
 */
enum class BottomNavScreen(val route: String, @DrawableRes val icon: Int)
