/*
 * Builds a SearchViewModel for the given author, pulling its repository, purchase storage and
 * analytics from the wrapper's providers. modelClass is ignored, so the result is cast to whatever
 * T the caller asked for.
 */
package app.search.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.dao.FavoriteRepository
import app.purchase.PurchaseStorage

class SearchViewModelFactory(
    private val viewModelComponent: ProvidersWrapper,
    private val author: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchViewModel(
            author,
            viewModelComponent.providers.repositoryProvider.get() as FavoriteRepository,
            viewModelComponent.providers.purchaseStorageProvider.get() as PurchaseStorage,
            viewModelComponent.providers.analyticsProvider.get() as Analytics,
        ) as T
    }
}
