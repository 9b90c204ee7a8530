package app.dao

import kotlinx.coroutines.flow.FlowCollector

class InstallRecordFlow(
    private val source: FavoriteRepository,
    private val modId: String,
    private val versionCode: Int,
    private val modName: String,
    private val modAuthor: String,
    private val modSize: Int,
) {
    /**
     * Emits Unit once, only after the install record is written; a failing insert emits nothing.
     */
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        val repo = source.repository as ModRepository
        val dao = repo.modDao
        dao.insertInstallRecord(modId, versionCode, modName, modAuthor, modSize)
        collector.emit(Unit)
    }
}
