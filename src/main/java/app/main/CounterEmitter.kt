package app.main

class CounterEmitter(
    private val owner: ModViewModel,
) {
    fun emit(n: Int) {
        // Only the coins change; the rest of the state is kept.
        owner.updateState(UiStateUpdater(n, 2))
    }
}
