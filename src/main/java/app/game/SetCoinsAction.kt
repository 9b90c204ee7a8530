package app.game

/**
 * Reducer that returns a state whose lives count is the given amount.
 */
internal class SetCoinsAction(private val coins: Long) : (GameScreenState) -> GameScreenState {
    override fun invoke(state: GameScreenState) = with(state) {
        copy(lives = coins)
    }
}
