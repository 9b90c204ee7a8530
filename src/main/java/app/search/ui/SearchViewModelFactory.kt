package app.search.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.dao.FavoriteRepository
import app.purchase.PurchaseStorage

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
            viewModelComponent.providers.viewModelProvider.get() as FavoriteRepository,
            viewModelComponent.providers.secondProvider.get() as PurchaseStorage,
            viewModelComponent.providers.thirdProvider.get() as Analytics,
        ) as T
    }
}
