/*
 * Suspends until the preferences DataStore emits its first value, and discards that value.
 */
package app.files

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

suspend inline fun DataStore<Preferences>.awaitData() {
    data.first()
}
