/*
 * Builds the mod screen's ModViewModel from a mod id, a start-for-install flag and ten
 * dependencies pulled from the injected holder's providers. modScreen creates one factory and
 * hands it to viewModel(), which calls create only when the store owner has no ModViewModel yet.
 * The two create overloads end in the same construction.
 */
package app.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.dao.FavoriteRepository
import app.dao.FilesStorage
import app.dao.ModFileRepository
import app.analytics.Analytics
import app.preferences.PromoPreferences
import app.purchase.PointsStore
import app.purchase.PurchaseStorage
import app.purchase.SubscriptionDelegateFactory

/**
 * modId and startForInstall are passed as the first two constructor arguments; modScreen fills
 * startForInstall from its link parameter.
 */
class ModViewModelFactory(
    val injector: ModDependencies,
    val modId: Int,
    val startForInstall: Boolean
) : ViewModelProvider.Factory {

    /**
     * Extras are ignored; the default implementation delegates to the single-argument create
     * below.
     */
    override fun <T:ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The CreationExtras overload adds nothing of its own.
        return super.create(modelClass, extras)
    }

    /**
     * modelClass is never checked: this always builds a ModViewModel, so the factory must only be
     * asked for that class.
     */
    override fun <T:ViewModel> create(modelClass: Class<T>): T {
        // Each dependency comes from its provider on every call; a cast throws if a provider
        // yields another type.
        val viewModel=ModViewModel(modId, startForInstall,
            injector.holder.contextProvider.get() as Context,
            injector.holder.subscriptionDelegateFactoryProvider.get() as SubscriptionDelegateFactory,
            injector.holder.analyticsProvider.get() as Analytics,
            injector.holder.promoPreferencesProvider.get() as PromoPreferences,
            injector.holder.favoriteRepositoryProvider.get() as FavoriteRepository,
            injector.holder.purchaseStorageProvider.get() as PurchaseStorage,
            injector.holder.modFileRepositoryProvider.get() as ModFileRepository,
            injector.holder.filesStorageProvider.get() as FilesStorage,
            injector.holder.pointsStoreProvider.get() as PointsStore,
            injector.holder.filesPermissionDelegateFactoryProvider.get() as FilesPermissionDelegateFactory
        )
        // The cast to T is unchecked because of type erasure.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
