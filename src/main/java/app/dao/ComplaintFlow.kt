/*
 * Captures one complaint's fields at construction and sends them in the order text, mod id, mod
 * name, version name, version code.
 */
package app.dao

import app.data.AppDatabase
import kotlinx.coroutines.flow.FlowCollector

class ComplaintFlow(
    private val source: FavoriteRepository,
    private val text: String?,
    private val modId: Int,
    private val modName: String?,
    private val versionName: String,
    private val versionCode: Int,
) {
    /**
     * Sends the complaint about a mod and emits Unit once after the server answers; a failing
     * request emits nothing.
     */
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        // A repository not backed by AppDatabase throws ClassCastException here, before any
        // request is made.
        val repo = source.repository as AppDatabase
        val api = repo.mainApi
        api.sendComplaint(text, modId, modName, versionName, versionCode)
        collector.emit(Unit)
    }
}
