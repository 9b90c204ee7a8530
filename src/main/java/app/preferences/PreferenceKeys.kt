package app.preferences

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The keys of the app's DataStore (main_preferences).
 */
object PreferenceKeys {
    /** Comma-separated ids of the completed dialogs-game levels. */
    val promoIds = stringPreferencesKey("promo_ids")

    /** Comma-separated tags. */
    val tags = stringPreferencesKey("tags")

    /** Lists hidden mods too (the items endpoint with unhide=1). */
    val enabled = booleanPreferencesKey("enabled")

    /** The push token, sent as the bearer token of every request. */
    val TOKEN = stringPreferencesKey("token")

    /** JSON object of mod id to Reaction name. */
    val reactions = stringPreferencesKey("reactions")
}
