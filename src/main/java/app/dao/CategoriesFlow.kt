/*
 * Collecting this hand-written cold Flow runs getCategoriesById on the repository's database and
 * passes the value on; an exception reaches the collector's caller.
 */
package app.dao

import app.data.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoriesFlow(val repository: AppRepository) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // One emission per collect. The cast fails for any other repository type.
        collector.emit((repository.repository as AppDatabase).getCategoriesById())
    }

}
