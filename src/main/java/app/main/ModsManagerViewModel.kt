package app.main

import app.analytics.AnalyticsScreen
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.analytics.Analytics
import app.dao.DirectoryLoader
import app.dao.FavoriteRepository
import app.dao.FilesStorage
import app.dao.ModFileRepository
import app.state.StateViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ModsManagerViewModel(
    context: Context,
    val sender: Analytics,
    useCase: FavoriteRepository,
    val modsStorage: ModFileRepository,
    filesStorage: FilesStorage
) : StateViewModel<ModManagerState>(
    ModManagerState(
        images = emptyMap<Int, String>(),
        installed = emptyList<Any>(),
        checked = emptyList<Int>(),
        progress = 0.0f
    )
) {
    val workManager: WorkManager = WorkManager.getInstance(context)
    /** Reloads the game folders' file lists (after the delete work). */
    val filesStorage: DirectoryLoader = DirectoryLoader(filesStorage)

    init {
        sender.logEvent2(AnalyticsScreen("main", "mods_manager"))
        // The installed mods, newest first by descending id; Room re-runs the query whenever the
        // "mods" table is invalidated. Collection runs in viewModelScope, so it stops when the
        // ViewModel is cleared.
        val collector = ManagerListCollector(this)
        useCase.observeMods()
            .onEach { collector(it as List<*>) }
            .launchIn(viewModelScope)
    }
}
