package app.dao

import app.data.AppDatabase
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.clearMods(
    repository: AppRepository,
    mod: Int
) {
    val database = repository.repository as AppDatabase
    database.mainApi.dislikeItem(mod)
    // Emits Unit only after clearMod returns, signalling completion to collectors.
    emit(Unit)
}
