/*
 * Runs a prepared Room query against the database held by owner and maps every cursor row into a
 * list. The kind value selects between reading single mod ids and rebuilding full mod entities.
 * Each branch opens the cursor, walks it row by row and closes it in finally, even when mapping a
 * row throws.
 */
package app.data

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import java.util.concurrent.Callable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

// kind 0 reads the favorite mod ids; any other kind reads the stored mods
class RoomQueryCallable(val owner: Any, val query: RoomSQLiteQuery, val kind: Int) : Callable<ArrayList<Any?>> {

    override fun call(): ArrayList<Any?> {
        when (kind) {
            0 -> {
                // owner must be FavoritesDao for kind 0 and ModsDao_Impl otherwise, or the cast
                // throws.
                val _cursor = queryDatabase((owner as FavoritesDao).database, query, false, null)
                try {
                    // Presizing to the cursor count avoids regrowth, and an empty result simply
                    // returns an empty list.
                    val _result = ArrayList<Any?>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        // Reads column 0 by position, so the query must select the mod id first; a
                        // NULL value becomes a null element.
                        val _tmpModId: Int? = if (_cursor.isNull(0)) null else _cursor.getInt(0)
                        _result.add(_tmpModId)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
            else -> {
                val _cursor = queryDatabase((owner as ModsDao_Impl).database, query, false, null)
                try {
                    // Name lookup tolerates any select order but throws IllegalArgumentException
                    // if a column is absent.
                    val _cursorIndexOfModId = getColumnIndexOrThrow(_cursor, "modId")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfFiles = getColumnIndexOrThrow(_cursor, "files")
                    val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                    val _result = ArrayList<Any?>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _tmpModId = _cursor.getInt(_cursorIndexOfModId)
                        val _tmpName: String? = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
                        val _tmpFiles: String?
                        if (_cursor.isNull(_cursorIndexOfFiles)) {
                            _tmpFiles = null
                        } else {
                            _tmpFiles = _cursor.getString(_cursorIndexOfFiles)
                        }
                        // The files column must be non-null here, since the !! throws otherwise;
                        // for example ["a","b"] decodes to a two-element list.
                        val files = Json.decodeFromString(ListSerializer(String.serializer()), _tmpFiles!!)
                        val entity = ModEntity(_tmpModId, files, _tmpName)
                        // The id is set after construction because the constructor takes only the
                        // mod id, files and name.
                        entity.id = _cursor.getLong(_cursorIndexOfId)
                        _result.add(entity)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        }
    }

    /**
     * Releasing returns the query to Room's shared pool, which happens only when this object is
     * garbage collected, so the query stays in use until then.
     */
    protected fun finalize() {
        query.release()
    }
}
