package app.preferences

import android.content.Context
import app.data.Reaction
import app.files.readPreference
import org.json.JSONObject

class PromoPreferences(
    context: Context,
) : PreferenceStore(context) {

    fun getPromoIds(): Set<Int> {
        val ids = dataStore.readPreference(PreferenceKeys.promoIds)
        if (ids != null) {
            // Entries that are not numbers are dropped and repeats collapse: "3,x,3,5" gives {3,
            // 5}.
            return ids.split(",").mapNotNull(String::toIntOrNull).toSet()
        }
        return emptySet()
    }

    fun getTags(): List<String> {
        val ids = dataStore.readPreference(PreferenceKeys.tags)
        if (ids != null) {
            // A stored empty string gives one empty tag, not an empty list.
            return ids.split(",")
        }
        return emptyList()
    }

    fun isEnabled(): Boolean {
        return dataStore.readPreference(PreferenceKeys.enabled) ?: false
    }

    fun saveReaction(
        id: Int,
        reaction: Reaction,
    ) {
        val key = PreferenceKeys.reactions
        val reactions = dataStore.readPreference(key)
        // With nothing stored, the map starts empty. Writing an id again replaces its earlier
        // reaction.
        val jsonObject = reactions?.let { JSONObject(it) } ?: JSONObject()
        jsonObject.put(id.toString(), reaction.name)
        val newReactions = jsonObject.toString()

        putPreference(key, newReactions)
    }
}
