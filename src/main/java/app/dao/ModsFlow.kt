package app.dao

import app.data.AppDatabase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one getMods() result; the cast requires an AppDatabase-backed holder.
 */
suspend fun FlowCollector<Any?>.collectMods(
    repository1: RepositoryHolder2
) {
    val database = repository1.repository as AppDatabase
    emit(database.dao.getMods())
}
