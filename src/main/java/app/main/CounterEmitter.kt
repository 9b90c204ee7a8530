package app.main

class CounterEmitter(
    private val owner: ModViewModel,
) {
    fun emit(n: Int) {
        // The whole state becomes a new row for n; the previous state is dropped.
        owner.updateState { CounterRow(n, true) }
    }
}
