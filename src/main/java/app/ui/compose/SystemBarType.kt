/*
 * Lists the two system bars that a colouring call can target.
 */
package app.ui.compose

/**
 * Which system bar SetBarIconsColor colours.
 */
enum class SystemBarType {
    STATUS_BAR,
    NAVIGATION_BAR,
}
