/*
 * By default every GameItem entry is listed, in enum order, and no sandbox start time is set.
 */
package app.preview

/**
 * The games list, and when the sandbox was started (0 when it is not running).
 */
data class GamesUiState(
    val items: List<GameItem> = GameItem.entries,
    val gameStartTime: Long = 0L,
) {
    val games: List<GameItem> get() = items
}
