package app.dao

import app.data.AppDatabase
import app.data.RemoteInfo
import kotlinx.coroutines.flow.FlowCollector

class RemoteInfoFlow(private val holder: RemoteInfoUseCase) {
    /**
     * Emits the single result of getInfo once.
     */
    suspend operator fun invoke(collector: FlowCollector<RemoteInfo>) {
        val repo = holder.repository

        val dao = (repo as AppDatabase).mainApi

        val result = dao.getInfo()

        collector.emit(result)
    }
}
