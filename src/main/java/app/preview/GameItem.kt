package app.preview

/**
 * A game in the games list: the dialogs game and the sandbox.
 */
enum class GameItem { DIALOGS, SANDBOX }
