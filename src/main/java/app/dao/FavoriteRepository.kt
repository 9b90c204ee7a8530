package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.RoomQueryCallable
import app.preferences.PromoPreferences
import app.ui.compose.catchAndStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FavoriteRepository(
    val repository: ContentRepository,
    val mainPreference: PromoPreferences,
) {
    fun getFavoriteModIds(): Flow<Any> {
        val repo = repository as ModRepository
        val dao = repo.favoritesDao
        val sql = "\n        SELECT modId FROM favorites\n        "
        val roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 0)
        val table = arrayOf("favorites")
        val queryCallable = RoomQueryCallable(dao, roomSQLiteQuery, 0)
        // Room re-runs the query and emits again whenever the favorites table changes; false means
        // no transaction wrap.
        val coroutinesRoom = CoroutinesRoom.createFlow(
            dao.database,
            false,
            table,
            queryCallable
        )
        return coroutinesRoom
    }

    fun observeFavoriteModIds(): Flow<Any> {
        // Wraps a flow built from Direction with catchAndStart.
        return catchAndStart(flow(Direction(this)))
    }
}
