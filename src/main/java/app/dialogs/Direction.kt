package app.dialogs

/**
 * Which neighbour of the current level to move to.
 */
enum class Direction { PREVIOUS, NEXT }
