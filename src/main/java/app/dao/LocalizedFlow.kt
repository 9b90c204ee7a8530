package app.dao

import app.data.AppDatabase
import app.data.ItemsResponseEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class LocalizedFlow(val holder: RepositoryHolder) : Flow<ItemsResponseEntity?> {
    override suspend fun collect(collector: FlowCollector<ItemsResponseEntity?>) {
        // The locale is read on every collect, so a language change applies to the next
        // collection.
        val language = Locale.getDefault().language
        collector.emit((holder.repository as AppDatabase).dao.findByLanguage(language))
    }
}
