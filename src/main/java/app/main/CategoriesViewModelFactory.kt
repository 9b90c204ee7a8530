/*
 * Builds CategoriesViewModel from the providers in CategoriesDependencies.holder and the activity
 * found from the context it was given. modelClass is ignored: whatever is asked for, a
 * CategoriesViewModel comes back under an unchecked cast.
 */
package app.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.compose.findComponentActivity

class CategoriesViewModelFactory(
    private val dependencies : CategoriesDependencies,
    private val context : Context
) : ViewModelProvider.Factory {

    /**
     * Each get() result is cast to the type the constructor expects, so a provider of another type
     * fails here with ClassCastException. The arguments are positional and must keep
     * CategoriesViewModel's constructor order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass : Class<T>): T {
        val activity = context.findComponentActivity()
        val component = dependencies.holder

        // Each dependency is obtained with get() when create runs, not when the factory is
        // constructed.
        return CategoriesViewModel(
            component.applicationContext.get() as Context,
            activity,
            component.analytics.get() as app.analytics.Analytics,
            component.promoPreferences.get() as app.preferences.PromoPreferences,
            component.permissionChecker.get() as app.permission.PermissionChecker,
            component.favoriteRepository.get() as app.dao.FavoriteRepository,
            component.remoteInfoUseCase.get() as app.dao.RemoteInfoUseCase,
            component.storiesUseCase.get() as app.dao.StoriesUseCase,
            component.purchaseStorage.get() as app.purchase.PurchaseStorage,
            component.pointsStore.get() as app.purchase.PointsStore,
            component.filesStorage.get() as app.dao.FilesStorage,
            component.updaterContextHolder.get() as UpdaterContextHolder,
            component.subscriptionDelegateFactory.get() as app.purchase.SubscriptionDelegateFactory,
            component.filesPermissionDelegateFactory.get() as FilesPermissionDelegateFactory,
        ) as T
    }
}
