package app.dao

import app.data.AppDatabase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one loadAll() snapshot; the cast throws unless backed by AppDatabase.
 */
suspend fun FlowCollector<Any?>.collectRepository(repository: AppRepository) {
    emit((repository.repository as AppDatabase).loadAll())
}
