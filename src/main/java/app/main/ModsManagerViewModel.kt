package app.main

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
import app.data.ModsDao_Impl
import app.data.ModsRepositoryImpl
import app.data.RoomQueryCallable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ModsManagerViewModel(
    context: Context,
    val sender: Analytics,
    useCase: FavoriteRepository,
    val modsStorage: ModFileRepository,
    filesStorage: FilesStorage
) : StateViewModel<ModManagerState>(
    state = ModManagerState(
        updatingProgress = emptyMap(),
        mods = emptyList(),
        requests = emptyList(),
        loadingProgress = 0.0f
    )
) {
    val workManager: WorkManager = WorkManager.getInstance(context)
    private val filesStorage: DirectoryLoader = DirectoryLoader(filesStorage)

    init {
        sender.logEvent(com.yandex.div2.a_2.b("mods_manager", "name", "main", "mods_manager"))
        // The casts require these exact implementation classes; any other repository or DAO throws
        // here.
        val dao = (useCase.repository as ModsRepositoryImpl).modsDao as ModsDao_Impl
        // The query binds no arguments and returns the newest mods first by descending id.
        val query = RoomSQLiteQuery.acquire("\n        SELECT * FROM mods\n        ORDER BY id DESC\n        ", 0)
        // Room re-runs the query whenever the "mods" table is invalidated, outside a transaction.
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        CoroutinesRoom.createFlow(dao.database, false, arrayOf("mods"), RoomQueryCallable(dao, query, 1))
            .onEach(ManagerListCollector(this))
            .launchIn(viewModelScope)
    }
}
