package app.preferences

import android.content.Context
import app.data.Reaction
import androidx.datastore.preferences.core.Preferences
import app.files.PreferenceReader
import app.files.readPreference
import org.json.JSONObject

class PromoPreferences(
    context: Context,
) : PreferenceStore(context) {

    val promoIds: Set<Int> get() {
        val ids = PreferenceReader.readPreference(dataStore, PreferenceKeys.promoIds)
        if (ids != null) {
            // Entries that are not numbers are dropped and repeats collapse: "3,x,3,5" gives {3,
            // 5}.
            return ids.split(",").mapNotNull(String::toIntOrNull).toSet()
        }
        return emptySet()
    }

    val tags: List<String> get() {
        val ids = PreferenceReader.readPreference(dataStore, PreferenceKeys.tags)
        if (ids != null) {
            // A stored empty string gives one empty tag, not an empty list.
            return ids.split(",")
        }
        return emptyList()
    }

    /** False until the purchase flow stores that the user holds the subscription. */
    val hasSubscription: Boolean get() = dataStore.readPreference(PreferenceKeys.HAS_SUBSCRIPTION) ?: false

    /**
     * Whether the subscription screen was opened at launch before; the first call also records
     * that it is shown now, so it opens once.
     */
    fun wasSubscriptionShown(): Boolean {
        val shown = dataStore.readPreference(PreferenceKeys.SUBSCRIPTION_SHOWN) ?: false
        if (!shown) putPreference(PreferenceKeys.SUBSCRIPTION_SHOWN, true)
        return shown
    }

    operator fun <T : Any> set(key: Preferences.Key<T>, value: T) = putPreference(key, value)

    fun isEnabled(): Boolean {
        return PreferenceReader.readPreference(dataStore, PreferenceKeys.enabled) ?: false
    }

    fun saveReaction(
        id: Int,
        reaction: Reaction,
    ) {
        val key = PreferenceKeys.reactions
        val reactions = PreferenceReader.readPreference(dataStore, key)
        // With nothing stored, the map starts empty. Writing an id again replaces its earlier
        // reaction.
        val jsonObject = reactions?.let { JSONObject(it) } ?: JSONObject()
        jsonObject.put(id.toString(), reaction.name)
        val newReactions = jsonObject.toString()

        putPreference(key, newReactions)
    }
}

/** The main preferences, as the guess game names them. */
typealias PrefHelper = PromoPreferences
