package app.main

class CounterEmitter(
    private val owner: ModViewModel,
) {
    fun emit(coins: Int) {
        // Only the coins change; the rest of the state is kept.
        owner.updateState(UiStateUpdater(coins, 2))
    }
}
