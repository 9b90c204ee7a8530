/*
 * Reads one preference synchronously by blocking until the DataStore emits its first snapshot. The
 * object offers the same read under two names.
 */
package app.files

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * runBlocking blocks the calling thread until the first emission. The result is null when the key
 * is absent.
 */
inline fun <reified T> DataStore<Preferences>.readPreference(key: Preferences.Key<T>) = runBlocking { data.first() }[key]

object PreferenceReader {
    inline fun <reified T> readPreference(ds: DataStore<Preferences>, key: Preferences.Key<T>) = ds.readPreference(key)
    inline fun <reified T> read(ds: DataStore<Preferences>, key: Preferences.Key<T>) = ds.readPreference(key)
}
