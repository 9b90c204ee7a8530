package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SingleViewModelFactory(private val dependencies: Dependencies, private val type: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val providers = dependencies.providers
        // modelClass is ignored: every request gets a SearchViewModel, cast unchecked to T.
        return SearchViewModel(type, providers.analyticsProvider.get(), providers.repositoryProvider.get()) as T
    }
}
