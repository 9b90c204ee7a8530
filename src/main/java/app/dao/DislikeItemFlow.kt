/*
 * Flow-builder body that posts a dislike for one mod id through the AppDatabase API and then
 * signals the collector.
 */
package app.dao

import app.data.AppDatabase
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.dislikeItem(
    repository: AppRepository,
    mod: Int
) {
    val database = repository.repository as AppDatabase
    database.mainApi.dislikeItem(mod)
    // Emits Unit only after dislikeItem returns, signalling completion to collectors.
    emit(Unit)
}
