/*
 * Defines the typed DataStore keys in one place. Each key pairs a stored name with a value type,
 * so reading it gives that type, or null when nothing is stored. Several string keys hold lists or
 * maps encoded as text, so everything that reads or writes one key must agree on its format.
 * Renaming a key's string leaves any value stored under the old name unreachable, and two keys
 * with the same name and type would share one entry.
 */
package app.preferences

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The keys of the app's DataStore (main_preferences).
 */
object PreferenceKeys {
    /** Comma-separated ids of the completed dialogs-game levels. */
    val promoIds = stringPreferencesKey("promo_ids")

    /** Comma-separated ids of the videos the user has opened. */
    val tags = stringPreferencesKey("tags")

    /** Lists hidden mods too (the items endpoint with unhide=1); toggled by the developer mode. */
    val enabled = booleanPreferencesKey("enabled")

    /** The push token, sent as the bearer token of every request. */
    val TOKEN = stringPreferencesKey("token")

    /** JSON object of mod id to Reaction name (the user's votes). */
    val reactions = stringPreferencesKey("reactions")
    /**
     * A getter returning the reactions key itself, so VOTES and reactions read and write the same
     * stored entry.
     */
    val VOTES get() = reactions

    /** Debug features on (read at start into MelonModsApplication.debugEnabled). */
    val DEBUG_ENABLED = booleanPreferencesKey("debug_enabled")

    /** The coin wallet: the points the user holds. */
    val points = intPreferencesKey("points")

    /** Set once the installed mod files were renamed with their mod-id prefix. */
    val FILES_RENAMED = booleanPreferencesKey("files_renamed")

    /** The server id after the native revise step. */
    val revisedId = stringPreferencesKey("revised_id")

    /** The day (ISO date) the daily bonus was last given. */
    val lastBonusDate = stringPreferencesKey("last_bonus_date")

    /** How many days in a row the daily bonus was taken. */
    val bonusStreak = intPreferencesKey("bonus_streak")

    /** Lives left in the guess-the-tile game. */
    val lives = intPreferencesKey("lives")

    /** When (ISO date-time, UTC) the guess-game lives are refilled next. */
    val livesRefillDate = stringPreferencesKey("lives_refill_date")

    /** The subscription screen was already opened at launch once. */
    val SUBSCRIPTION_SHOWN = booleanPreferencesKey("subscription_shown")

    /** The user holds the subscription, as last stored by the purchase flow. */
    val HAS_SUBSCRIPTION = booleanPreferencesKey("has_subscription")
}
