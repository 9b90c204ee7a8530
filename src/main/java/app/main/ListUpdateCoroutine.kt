package app.main

import app.data.ItemsResponseEntity

class ListUpdateCoroutine(val viewModel: ModsViewModel) {

    suspend operator fun invoke(list: List<ItemsResponseEntity>) {
        // Applies the list as received, with mode 0; FilterSortCoroutine uses mode 1.
        viewModel.updateState(StateReducer3(list, viewModel, 0))
    }
}
