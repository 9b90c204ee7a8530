/*
 * Emits the AppDatabase mod list once per collection, and any other content repository type fails
 * the cast.
 */
package app.dao

import app.data.AppDatabase
import app.data.ItemsResponseEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModListFlow(val repository: AppRepository) : Flow<List<ItemsResponseEntity>> {

    override suspend fun collect(collector: FlowCollector<List<ItemsResponseEntity>>) {
        collector.emit((repository.contentRepository as AppDatabase).getModList())
    }

}
