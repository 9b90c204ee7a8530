package app.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.compose.findComponentActivity

class ViewModelFactory(
    private val dependencies : AppRepository,
    private val context : Context
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass : Class<T>): T {
        val activity = context.findComponentActivity()
        val component = dependencies.component

        // Each dependency is obtained with get() when create runs, not when the factory is
        // constructed.
        return CategoriesViewModel(
            _applicationContext = component.applicationContext.get(),
            mainActivity = activity,
            analytics = component.analytics.get(),
            preferences = component.preferencesDataSource.get(),
            appInstalledChecker = component.appInstalledChecker.get(),
            metadataJsonDataSource = component.metadataJsonDataSource.get(),
            metadataWebDataSource = component.metadataWebDataSource.get(),
            rawMetadataDataSource = component.rawMetadataDataSource.get(),
            purchaseManager = component.purchaseManager.get(),
            buildInfo = component.buildInfo.get(),
            itemsDao = component.dao.get(),
            rewardsDataManager = component.rewardsDataManager.get(),
            language = component.language.get(),
            modsManager = component.modsManager.get(),
        ) as T
    }
}
