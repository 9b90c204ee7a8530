package app.ui.compose

/**
 * Which system bar SetBarIconsColor colours. Not the same thing as app.preview.GameItem (the game
 * tiles) or the network module.
 */
enum class GameItem {
    STATUS_BAR,
    NAVIGATION_BAR,
}
