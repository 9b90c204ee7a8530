/*
 * Builds view models for Dagger from three providers. kind, fixed at construction, decides which
 * view model get creates and how each provider's value is cast into its constructor. One class
 * therefore covers six bindings that differ only in those choices.
 */
package favorites

import android.content.Context
import app.analytics.Analytics
import app.dao.FavoriteRepository
import app.favorite.screen.FavoritesViewModel
import app.main.AppEventsViewModel
import app.main.DeepLinkHandler
import app.preferences.PromoPreferences
import app.purchase.PointsStore
import app.purchase.PurchaseStorage
import app.purchase.PurchaseUseCase
import app.subscription.InAppViewModel
import app.subscription.SubscriptionViewModel
import dagger.internal.Factory
import disclaimer.DisclaimerViewModel
import events.Event
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableSharedFlow
import melon.mods.feature.youtube.presentation.VideosListViewModel

/**
 * One Dagger factory class serving several three-dependency view-model bindings; kind picks the
 * view model that get builds.
 */
class ThreeDependencyViewModelFactory(
    private val first: Provider<*>,
    private val second: Provider<*>,
    private val third: Provider<*>,
    private val kind: Int,
) : Factory<Any> {

    /**
     * Every call builds a new view model. A provider yielding another type than the kind expects
     * makes the cast throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = when (kind) {
        // Each branch calls first, second and third once, in that order, so every get asks each
        // provider for a value again.
        0 -> FavoritesViewModel(
            first.get() as FavoriteRepository,
            second.get() as Analytics,
            third.get() as PurchaseStorage,
        )
        1 -> DisclaimerViewModel(
            first.get() as Analytics,
            second.get() as PurchaseStorage,
            third.get() as PromoPreferences,
        )
        // Generic types are erased at runtime, so this cast checks only that the value is a
        // MutableSharedFlow, not that it holds Event items.
        2 -> AppEventsViewModel(
            first.get() as MutableSharedFlow<Event>,
            second.get() as DeepLinkHandler,
            third.get() as Context,
        )
        3 -> InAppViewModel(
            first.get() as Analytics,
            second.get() as PurchaseUseCase,
            third.get() as PointsStore,
        )
        // Any kind other than 0 to 4 reaches the else branch below, so kind 5, or a negative kind,
        // builds VideosListViewModel.
        4 -> SubscriptionViewModel(
            first.get() as Analytics,
            second.get() as PurchaseStorage,
            third.get() as PurchaseUseCase,
        )
        else -> VideosListViewModel(
            first.get() as PromoPreferences,
            second.get() as FavoriteRepository,
            third.get() as Analytics,
        )
    }
}
