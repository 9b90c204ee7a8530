package app.main

class ListUpdateCoroutine(val viewModel: ModViewModel) {

    suspend operator fun invoke(list: List<Int>) {
        // Applies the favourite ids as received, with mode 0; FilterSortCoroutine uses mode 1.
        viewModel.updateState(ModStateUpdate(list, viewModel, 0))
    }
}
