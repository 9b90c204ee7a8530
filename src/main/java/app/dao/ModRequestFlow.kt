/*
 * Flow-builder body for a mod request: it reads the token from the preference DataStore, sends the
 * requested name with that token through the AppDatabase API, and emits the server's answer once.
 */
package app.dao

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.data.AppDatabase
import app.files.readPreference
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.sendModRequest(
    repository: AppRepository,
    name: String
) {
    val p = repository.mainPreference
    val preferenceStore: PreferenceStore = p
    val dataStore: DataStore<Preferences> =
        preferenceStore.dataStore

    // The setting is read before the query, so results reflect it at call time.
    val key = PreferenceKeys.TOKEN
    val value = dataStore.readPreference(key)

    // If the repository is not an AppDatabase, this cast throws after the token has already been
    // read.
    val database =
        repository.repository as AppDatabase
    // Emits a single result; name is passed through unchanged.
    emit(
        database.mainApi.sendRequest(
            name,
            value
        )
    )
}
