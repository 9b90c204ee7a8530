/*
 * value, countCoins and coins all return amount, so Pack3 gives 600 under every name. Game, Bonus
 * and Normal are all 10, so entries that share a number differ only by name.
 */
package billing

/**
 * Amounts of coins in the app's economy: the coin packs sold in the store, the rewards (winning
 * the guess game, the daily bonus and its streak addendum, watching a video ad) and the prices (a
 * guess game, unlocking a normal, premium or promoted mod).
 */
enum class CoinAmount(val amount: Int) {
    Pack1(100),
    Pack2(250),
    Pack3(600),
    Pack4(1500),
    Pack5(4000),
    WinGame(30),
    Game(10),
    Bonus(10),
    BonusAddendum(5),
    Video(20),
    Normal(10),
    Premium(50),
    Promoted(20);

    val value: Int get() = amount
    val countCoins: Int get() = amount
    val coins: Int get() = amount
}
