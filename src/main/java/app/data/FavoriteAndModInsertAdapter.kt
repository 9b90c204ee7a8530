/*
 * Binds favorite or mod entities into a Room insert statement, with kind choosing both the SQL
 * text from createQuery and the matching column binding in bind. Room prepares the text from
 * createQuery and then calls bind once per row. The positional indices in bind must therefore line
 * up with the placeholders in that text.
 */
package app.data

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import melon.mods.core.persist.database.MelonModsDatabase

// kind 0 inserts into `favorites`; any other kind inserts into `mods`
class FavoriteAndModInsertAdapter(val owner: Any, database: MelonModsDatabase, val kind: Int) : EntityInsertionAdapter<Any?>(database) {

    override fun bind(statement: SupportSQLiteStatement, value: Any?) {
        when (kind) {
            0 -> {
                val entity = value as FavoritesDbEntity
                statement.bindLong(1, entity.modId.toLong())
                // Binding 0 to id makes nullif(?, 0) yield NULL, so SQLite assigns the row id
                // itself.
                statement.bindLong(2, 0L)
            }
            else -> {
                val entity = value as ModEntity
                statement.bindLong(1, entity.modId.toLong())
                val name = entity.name
                if ((name == null)) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, name)
                }
                // Files are stored as a JSON array string, for example ["a.zip","b.zip"], which
                // RoomQueryCallable decodes back with the same list serializer.
                val json = Json.encodeToString(ListSerializer(String.serializer()), entity.files)
                if ((json == null)) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, json)
                }
                // An id of 0 becomes NULL through nullif and gets a generated id, while a nonzero
                // id targets that exact row.
                statement.bindLong(4, entity.id)
            }
        }
    }

    override fun createQuery(): String {
        when (kind) {
            // On a constraint conflict, OR IGNORE keeps the existing favorite, while mods use OR
            // REPLACE so a re-insert overwrites name and files.
            0 -> return "INSERT OR IGNORE INTO `favorites` (`modId`,`id`) VALUES (?,nullif(?, 0))"
            else -> return "INSERT OR REPLACE INTO `mods` (`modId`,`name`,`files`,`id`) VALUES (?,?,?,nullif(?, 0))"
        }
    }
}
