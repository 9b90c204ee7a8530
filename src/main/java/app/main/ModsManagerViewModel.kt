/*
 * Backs the mod manager screen. It starts from an empty state with zero progress, logs the screen
 * view, then watches the mods table and hands each emitted list to ManagerListCollector. It also
 * exposes a WorkManager and a directory loader for work that runs elsewhere.
 */
package app.main

import app.analytics.AnalyticsScreen
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.work.WorkManager
import app.analytics.Analytics
import app.dao.DirectoryLoader
import app.dao.FavoriteRepository
import app.dao.FilesStorage
import app.dao.ModFileRepository
import app.dao.ModRepository
import app.data.ModsDao_Impl
import app.data.RoomQueryCallable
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
    private val filesStorage: DirectoryLoader = DirectoryLoader(filesStorage)
    /** Reloads the game folders' file lists (after the delete work). */
    val directoriesLoader: DirectoryLoader get() = filesStorage

    init {
        sender.logScreenWithPairs(AnalyticsScreen("main", "mods_manager"))
        // The casts assume the concrete Room DAO, whose database createFlow needs.
        val dao = (useCase.repository as ModRepository).modsDao as ModsDao_Impl
        val query = RoomSQLiteQuery.acquire("\n        SELECT * FROM mods\n        ORDER BY id DESC\n        ", 0)
        // Room re-runs the query whenever the mods table changes, and the flow lives in
        // viewModelScope, so collection stops when the view model is cleared.
        CoroutinesRoom.createFlow(dao.database, false, arrayOf("mods"), RoomQueryCallable(dao, query, 1))
            .onEach(ManagerListCollector(this))
            .launchIn(viewModelScope)
    }
}
