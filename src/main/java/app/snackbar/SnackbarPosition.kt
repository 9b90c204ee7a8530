/*
 * Lists the two screen edges that a snackbar can be anchored to.
 */
package app.snackbar

/**
 * Where the host shows snackbars on the screen.
 */
enum class SnackbarPosition {
    TOP,
    BOTTOM,
}
