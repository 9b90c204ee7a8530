/*
 * A suspend function object used as a flow body: each invoke fetches the mod list from the
 * repository's AppDatabase and emits it, so every collection fetches again.
 */
package app.dao

import app.data.AppDatabase
import app.data.ItemsResponseEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the flow of the whole mod list (v3/items.php, cached): one snapshot, then done.
 */
class ModListFlowBody(private val repository: FavoriteRepository) :
    suspend (FlowCollector<List<ItemsResponseEntity>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ItemsResponseEntity>>) {
        collector.emit((repository.repository as AppDatabase).getModList())
    }
}
