/*
 * Flow-builder body that fetches the stories from the repository's database and hands them to the
 * collector.
 */
package app.dao

import app.data.AppDatabase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one getStories() snapshot; the cast throws unless backed by AppDatabase.
 */
suspend fun FlowCollector<Any?>.collectStories(repository: AppRepository) {
    emit((repository.repository as AppDatabase).getStories())
}
