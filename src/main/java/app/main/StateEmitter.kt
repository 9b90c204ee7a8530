package app.main

class StateEmitter(private val viewModel: CategoriesViewModel) {
    /**
     * The raw navTo value is the bonus amount: the bonus menu shows with it (UiStateUpdater 0).
     */
    suspend operator fun invoke(navTo: Int) {
        viewModel.updateState(UiStateUpdater(navTo, 0))
    }
}
