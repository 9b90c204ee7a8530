package app.data

/**
 * The user's reaction to a mod, saved by name.
 */
enum class Reaction { NONE, LIKED, DISLIKED }
