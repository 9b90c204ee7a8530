/*
 * Each collection reads the device language, fetches the dialogs game for it through the holder's
 * database API and hands it to the collector.
 */
package app.dao

import app.data.AppDatabase
import app.model.DialogsGameResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class DialogsGameFlow(val holder: DialogsGameUseCase) : Flow<DialogsGameResponse> {
    override suspend fun collect(collector: FlowCollector<DialogsGameResponse>) {
        // The locale is read on every collect, so a language change applies to the next
        // collection.
        val language = Locale.getDefault().language
        // A holder whose repository is not an AppDatabase fails this cast on every collection.
        collector.emit((holder.repository as AppDatabase).mainApi.getDialogsGame(language))
    }
}
