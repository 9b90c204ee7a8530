/*
 * Declares the Room database at schema version 2, with tables for mods and favorites, column
 * conversion through Converters, and one DAO getter for each table.
 */
package melon.mods.core.persist.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.data.FavoritesDao
import app.data.FavoritesDbEntity
import app.data.ModEntity
import app.data.ModsDao
import converters.Converters

@TypeConverters(Converters::class)
@Database(
  entities = [
    ModEntity::class,
    FavoritesDbEntity::class,
  ],
  version = 2,
)
public abstract class MelonModsDatabase : RoomDatabase() {

  public companion object {

    public const val initialVersion: Int = 0
  }

  public abstract fun modDao(): ModsDao

  public abstract fun favoritesDao(): FavoritesDao
}
