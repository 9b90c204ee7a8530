/*
 * Creates ComplaintViewModel from the complaint type fixed when the factory is built. The
 * Analytics and FavoriteRepository come from the dependencies' provider pair, and get() is called
 * again on each create.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.dao.FavoriteRepository

class ComplaintViewModelFactory(private val dependencies: ComplaintDependencies, private val type: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val providers = dependencies.holder
        // modelClass is ignored: every request gets a ComplaintViewModel, cast unchecked to T.
        return ComplaintViewModel(type, providers.first.get() as Analytics, providers.second.get() as FavoriteRepository) as T
    }
}
