package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.AppDatabase
import app.data.ItemsResponseEntity
import app.data.ModsDao_Impl
import app.data.RoomQueryCallable
import app.data.VideosResponseEntity
import app.preferences.PromoPreferences
import app.result.LoadResult
import app.ui.compose.catchAndStart
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FavoriteRepository(
    val repository: ContentRepository,
    val mainPreference: PromoPreferences,
) {
    /** The repository and the preferences under the names the flows read them by. */
    val contentRepository: ContentRepository get() = repository
    val preferences: PromoPreferences get() = mainPreference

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

    fun observeModList(): Flow<LoadResult> {
        // Wraps a flow built from ModListFlowBody with catchAndStart.
        return flow(ModListFlowBody(this)).catchAndStart()
    }

    /** The categories by id (v3/categories.php, cached). */
    fun getCategories(): Flow<Any?> = CategoriesFlow(this)

    /**
     * The installed mods (the mods table), newest first; emits again whenever the table changes.
     */
    fun observeMods(): Flow<Any> {
        val dao = (repository as ModRepository).modsDao as ModsDao_Impl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM mods ORDER BY id DESC", 0)
        return CoroutinesRoom.createFlow(dao.database, false, arrayOf("mods"), RoomQueryCallable(dao, query, 1))
    }

    /** One mod: from the cached list, else from the server (v1/items.php). */
    fun getMod(modId: Int): Flow<ItemsResponseEntity?> = ModInfoFlow(modId, this)

    /** Downloads the archive at url into directory as mod.zip and emits the file. */
    fun downloadModFile(directory: File, url: String): Flow<File?> = ModDownloadFlow(this, url, directory)

    /** Uploads a mod (v1/add.php) and emits the server's UploadResponse. */
    fun uploadMod(name: String, description: String, author: String, mod: File, screenshot1: File): Flow<Any?> =
        flow { UploadModFlow(this@FavoriteRepository, name, description, author, screenshot1, mod)(this) }

    /** Sends a mod request text with the stored token (v1/request.php). */
    fun sendRequest(text: String): Flow<Any?> = flow { sendModRequest(this@FavoriteRepository, text) }

    /** The videos list (v1/videos.php). */
    fun getVideosResponse(): Flow<List<VideosResponseEntity>> = flow { emit((repository as AppDatabase).getVideos()) }

    /** Likes the mod (v2/like.php); emits Unit once done. */
    fun like(id: Int): Flow<Unit> = flow { LikeItemLambda(this@FavoriteRepository, id)(this) }

    /** Dislikes the mod (v2/dislike.php); emits Unit once done. */
    fun dislike(id: Int): Flow<Unit> = flow { dislikeItem(this@FavoriteRepository, id) }

    /** Sends a complaint about a mod (v2/complaint.php); emits Unit once done. */
    fun sendComplaint(text: String?, id: Int, name: String?, versionName: String, versionCode: Int): Flow<Unit> =
        flow { ComplaintFlow(this@FavoriteRepository, text, id, name, versionName, versionCode)(this) }
}
