package app.game

/**
 * Coin reward and game price default to billing product amounts; lives stay zero until loaded.
 * allAvailableImages are the image URLs from the server, images the board built from three of them
 * and selected the indices of the revealed tiles.
 */
data class GameScreenState(
    val allAvailableImages: List<String> = emptyList(),
    val images: List<String> = emptyList(),
    val selected: List<Int> = emptyList(),
    val winInCoins: Int = billing.CoinAmount.WinGame.amount,
    val showSuccessPaymentAlert: Boolean = false,
    val showAdCoinsMenu: Boolean = false,
    val showGameOverMenu: Boolean = false,
    val gamePrice: Int = billing.CoinAmount.Game.amount,
    val lives: Int = 0,
    val shouldUpdateLives: Boolean = false,
    val timer: Long = 0,
    val gameEnabled: Boolean = true
)
