package app.dao

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.data.AppDatabase
import app.files.readSetting
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.collectPreference(
    repository: AppRepository,
    name: String
) {
    val p = repository.store
    val preferenceStore: PreferenceStore = p
    val dataStore: DataStore<Preferences> =
        preferenceStore.dataStore

    // The setting is read before the query, so results reflect it at call time.
    val key = PreferenceKeys.setting
    val value = dataStore.readSetting(key)

    val database =
        repository.repository as AppDatabase
    // Emits a single result; name is passed through unchanged.
    emit(
        database.dao.getModsByName(
            name,
            value
        )
    )
}
