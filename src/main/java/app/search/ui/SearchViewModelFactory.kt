package app.search.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchViewModelFactory(
    private val viewModelComponent: ProvidersWrapper,
    private val query: String,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and every request gets a SearchViewModel, so use this factory only for
     * that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchViewModel(
            query,
            viewModelComponent.providers.viewModelProvider.get(),
            viewModelComponent.providers.repositoryProvider.get(),
            viewModelComponent.providers.dispatcherProvider.get(),
        ) as T
    }
}
