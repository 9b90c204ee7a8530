/*
 * Copies the state and replaces only timer; millisLeft is stored as given, without clamping.
 */
package app.game

/**
 * Reducer that returns a state whose countdown timer is the given amount of milliseconds.
 */
internal class TimerUpdater(private val millisLeft: Long) : (GameScreenState) -> GameScreenState {
    override fun invoke(state: GameScreenState) = with(state) {
        copy(timer = millisLeft)
    }
}
