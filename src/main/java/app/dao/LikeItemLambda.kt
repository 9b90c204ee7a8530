/*
 * Packages a like for one mod id as a suspend call that takes a collector: it posts the like
 * through the AppDatabase API and then signals that collector.
 */
package app.dao

import app.data.AppDatabase
import kotlinx.coroutines.flow.FlowCollector

internal class LikeItemLambda(private val repository: FavoriteRepository, private val id: Int) {
    // Runs the repository call for the id, then emits a single Unit signal
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        (repository.repository as AppDatabase).mainApi.likeItem(id)
        // Runs only after likeItem returns; if that call throws, nothing is emitted.
        collector.emit(Unit)
    }
}
