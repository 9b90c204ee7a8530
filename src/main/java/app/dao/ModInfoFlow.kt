/*
 * Emits one mod's details, preferring the cached items in the mods storage and calling the API in
 * the device language only when no cached id matches.
 */
package app.dao

import app.data.AppDatabase
import app.data.ItemsResponseEntity
import app.data.ModsRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class ModInfoFlow(val modId: Int, val repository: AppRepository) : Flow<ItemsResponseEntity?> {
    override suspend fun collect(collector: FlowCollector<ItemsResponseEntity?>) {
        // These casts throw if the repositories are other implementations.
        val appRepository = (repository.contentRepository as AppDatabase)
        var info =
            (appRepository.modsStorage as ModsRepositoryImpl).getItems()
                .firstOrNull { it.id == modId }

        info = info ?: appRepository.mainApi.getItem(modId, Locale.getDefault().language)

        collector.emit(info)
    }

}
