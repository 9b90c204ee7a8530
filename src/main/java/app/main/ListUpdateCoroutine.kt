package app.main

class ListUpdateCoroutine(val viewModel: ModsViewModel) {

    suspend operator fun invoke(list: List<Int>) {
        // Applies the favourite ids as received, with mode 0; FilterSortCoroutine uses mode 1.
        viewModel.updateState(StateReducer3(list, viewModel, 0))
    }
}
