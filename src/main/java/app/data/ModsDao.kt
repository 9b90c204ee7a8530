/*
 * Declares the table's operations: insert one record, delete by mod id or delete all, and read
 * every record.
 */
package app.data

/**
 * The installed mods table: each record holds the mod's id, name and the names of the files it
 * put into the game's folders.
 */
interface ModsDao {
    fun insert(mod: ModEntity)

    fun deleteMod(modId: Int): Int

    fun deleteAll(): Int

    fun all(): List<ModEntity>
}
