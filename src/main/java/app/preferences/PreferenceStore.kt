/*
 * Base for preference classes that share one DataStore per process. Building a store starts
 * loading that DataStore in the background, and writes block the caller until the edit has been
 * stored.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// One DataStore for the file in the whole process, however many stores are made.
private val Context.dataStore by preferencesDataStore(name = "main_preferences")

abstract class PreferenceStore(context: Context) {
    val dataStore: DataStore<Preferences> = context.dataStore

    init {
        // The scope uses a SupervisorJob and is never cancelled, so this load is not tied to any
        // screen's lifecycle.
        CoroutineScope(Dispatchers.Main + SupervisorJob())
            .launch {
                // Only the first value is read, which starts loading the file without making the
                // constructor wait.
                dataStore.data.first()
            }
    }

    fun <T: Any> putPreference(key: Preferences.Key<T>, data: T) {
        // runBlocking makes the caller wait for the disk write, so a read made right after this
        // call sees the new value.
        runBlocking { dataStore.edit { preferences -> preferences[key] = data } }
    }
}
