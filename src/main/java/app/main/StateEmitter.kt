package app.main

class StateEmitter(private val viewModel: CategoriesViewModel) {
    /**
     * The raw navTo value is wrapped in a Direction and passed to navigate.
     */
    suspend operator fun invoke(navTo: Int) {
        viewModel.navigate(Direction(navTo))
    }
}
