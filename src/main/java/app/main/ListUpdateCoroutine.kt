package app.main

class ListUpdateCoroutine(val viewModel: ModViewModel) {

    suspend operator fun invoke(list: List<Int>) {
        // The list is the favourite ids.
        // Applies the list as received, with mode 0; FilterSortCoroutine uses mode 1.
        viewModel.updateState(ModStateUpdate(list, viewModel, 0))
    }
}
