/*
 * Builds a fresh in-memory database before each test and closes it after, so no rows carry over
 * between tests. Main-thread queries are allowed because the DAO calls run directly on the test
 * thread.
 */
package app.data

import android.app.Application
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import melon.mods.core.persist.database.MelonModsDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Room database keeps favourites and installed-mod records through the app's DAOs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    private lateinit var db: MelonModsDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MelonModsDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    /**
     * Reads the favourites' modIds with a plain SQL query that binds no arguments.
     */
    private fun favoriteIds(): List<Any?> =
        RoomQueryCallable(db.favoritesDao(), RoomSQLiteQuery.acquire("SELECT modId FROM favorites", 0), 0).call()

    @Test
    fun favouritesAreStoredOnceAndDeleted() {
        val favorites = db.favoritesDao()
        favorites.insert(FavoritesDbEntity(5))
        favorites.insert(FavoritesDbEntity(9))
        // Repeating 5 leaves one row, as modId is unique, so the ids stay [5, 9].
        favorites.insert(FavoritesDbEntity(5))
        assertEquals(listOf(5, 9), favoriteIds())
        // deleteModId returns the number of rows removed: 1, then 0 for the same id.
        assertEquals(1, favorites.deleteModId(5))
        assertEquals(0, favorites.deleteModId(5))
        assertEquals(listOf(9), favoriteIds())
    }

    @Test
    fun installedModsAreReplacedByModIdAndDeleted() {
        val mods = db.modDao()
        mods.insert(ModEntity(1, listOf("car.melmod"), "Car"))
        mods.insert(ModEntity(2, listOf("house.melsave", "house2.melsave"), null))
        // A second insert for modId 1 replaces the row: the keys stay {1, 2} and its files become
        // car_1.melmod.
        mods.insert(ModEntity(1, listOf("car_1.melmod"), "Car"))
        val all = mods.all().associateBy { it.modId }
        assertEquals(setOf(1, 2), all.keys)
        assertEquals(listOf("car_1.melmod"), all.getValue(1).files)
        assertEquals(listOf("house.melsave", "house2.melsave"), all.getValue(2).files)
        // A null name is stored and read back as null.
        assertEquals(null, all.getValue(2).name)
        assertEquals(1, mods.deleteMod(2))
        assertEquals(listOf(1), mods.all().map { it.modId })
        // Only mod 1 remains, so deleteAll removes 1 row.
        assertEquals(1, mods.deleteAll())
        assertEquals(emptyList<ModEntity>(), mods.all())
    }
}
