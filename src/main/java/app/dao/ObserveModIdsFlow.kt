package app.dao

import kotlinx.coroutines.flow.FlowCollector

class ObserveModIdsFlow(private val holder: ModIdsRepositoryHolder) {
    /**
     * Emits the single result of fetchModIds once.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val repo = holder.repository

        val dao = (repo as ModRepository).modDao

        val result = dao.fetchModIds()

        collector.emit(result)
    }
}
