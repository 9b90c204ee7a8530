/*
 * Casts the use case's repository to AppDatabase to reach mainApi, then fetches once and emits; a
 * failed cast or call emits nothing.
 */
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

        val api = (repo as AppDatabase).mainApi

        val result = api.getInfo()

        collector.emit(result)
    }
}
