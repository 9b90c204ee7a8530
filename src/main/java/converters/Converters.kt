/*
 * A pair of Room type converters that turns a list of file names into one JSON text column and
 * back.
 */
package converters

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Stores a list of file names as JSON array text, the form the mods table's files column holds.
 */
class Converters {
    @TypeConverter
    fun fromList(files: List<String>): String = Json.encodeToString(ListSerializer(String.serializer()), files)

    /**
     * Throws a serialization exception if the column text is not a JSON array of strings. An empty
     * list is stored as [] and reads back as an empty list.
     */
    @TypeConverter
    fun toList(json: String): List<String> = Json.decodeFromString(ListSerializer(String.serializer()), json)
}
