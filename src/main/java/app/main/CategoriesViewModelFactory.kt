package app.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.compose.findComponentActivity

class CategoriesViewModelFactory(
    private val dependencies : WrappedRepositoryHolder,
    private val context : Context
) : ViewModelProvider.Factory {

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
            component.preferencesDataSource.get() as app.preferences.PromoPreferences,
            component.appInstalledChecker.get() as app.permission.PermissionChecker,
            component.metadataJsonDataSource.get() as app.dao.FavoriteRepository,
            component.metadataWebDataSource.get() as app.dao.RepositoryInteractor,
            component.rawMetadataDataSource.get() as app.dao.StoriesUseCase,
            component.purchaseManager.get() as app.purchase.PurchaseStorage,
            component.buildInfo.get() as app.purchase.PointsStore,
            component.dao.get() as app.dao.FilesStorage,
            component.rewardsDataManager.get() as UpdaterContextHolder,
            component.language.get() as app.purchase.SettingsStore,
            component.modsManager.get() as FilesPermissionDelegateFactory,
        ) as T
    }
}
