package app.main

import android.content.Intent
import androidx.datastore.preferences.core.Preferences
import app.files.PreferenceReader
import app.preferences.PreferenceKeys
import app.preferences.PromoPreferences
import app.state.BaseStateViewModel
import melon.mods.MelonModsApplication

class PreferenceStateHolder(val deepLinksHandler: DeepLinkHandler, mainPreference: PromoPreferences) :
    BaseStateViewModel() {

    /**
     * Runs once per instance. A missing preference sets debugEnabled to false and overwrites any
     * earlier value.
     */
    init {
        val key: Preferences.Key<Boolean> = PreferenceKeys.DEBUG_ENABLED
        MelonModsApplication.debugEnabled.value = PreferenceReader.read(mainPreference.dataStore, key) ?: false
    }

    /** The activity's launch or new intent: handed to the app-wide deep-link flow. */
    fun onNavigateToDeepLink(intent: Intent?) {
        deepLinksHandler.deepLinks.value = intent
    }

    /** The activity is finishing: a deep link already taken must not open again on the next start. */
    fun onActivityFinish() {
        deepLinksHandler.deepLinks.value = null
    }
}
