package app.main

class StateEmitter(private val viewModel: CategoriesViewModel) {
    /**
     * The bonus amount: the bonus menu shows with it (UiStateUpdater 0).
     */
    suspend operator fun invoke(bonus: Int) {
        viewModel.updateState(UiStateUpdater(bonus, 0))
    }
}
