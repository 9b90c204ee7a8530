/*
 * Stands in for seven two-dependency Dagger bindings with one class. Each instance keeps two
 * providers and a kind, and get resolves both providers and calls the constructor that kind
 * selects. Kinds 0 to 5 are matched explicitly; every other value, negative ones included, builds
 * a StoriesViewModel.
 */
package viewmodel

import android.content.Context
import app.addmod.AddModViewModel
import app.analytics.Analytics
import app.dao.ContentRepository
import app.dao.FavoriteRepository
import app.dao.StoriesUseCase
import app.data.ModsApi
import app.main.DeepLinkHandler
import app.main.PreferenceStateHolder
import app.pager.ui.StoriesViewModel
import app.preferences.PromoPreferences
import billing.BillingManager
import bottombar.RequestViewModel
import dagger.internal.Factory
import javax.inject.Provider

/**
 * One Dagger factory class serving several two-dependency bindings; kind picks what get builds.
 */
class CaseFactory(
    private val first: Provider<*>,
    private val second: Provider<*>,
    private val kind: Int,
) : Factory<Any> {

    /**
     * Every call builds a new instance. A provider yielding another type than the kind expects
     * makes the cast throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = when (kind) {
        // Kind 0 joins the view-model factory with the map of view-model providers keyed by class.
        0 -> ViewModelsInjector(
            first.get() as ViewModelFactory,
            second.get() as Map<Class<*>, Provider<Any>>,
        )
        1 -> AddModViewModel(first.get() as Analytics, second.get() as FavoriteRepository)
        2 -> FavoriteRepository(first.get() as ContentRepository, second.get() as PromoPreferences)
        3 -> PreferenceStateHolder(first.get() as DeepLinkHandler, second.get() as PromoPreferences)
        // Kind 4 needs an Android Context from its first provider and the ModsApi from its second.
        4 -> BillingManager(first.get() as Context, second.get() as ModsApi)
        5 -> RequestViewModel(first.get() as Analytics, second.get() as FavoriteRepository)
        else -> StoriesViewModel(first.get() as Analytics, second.get() as StoriesUseCase)
    }
}
