/*
 * Enqueues one system download per item with DownloadManager and emits each returned download id
 * in list order. Every request carries a bearer token read from preferences, plus fixed platform
 * and version headers. Each file is saved under Downloads/Melon. The flow is cold, so every
 * collection enqueues all the downloads again.
 */
package app.dao

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import app.data.DownloadItem
import app.data.ItemsResponseEntity
import app.files.folderForName
import app.files.prefixWithIndex
import app.files.readPreference
import app.preferences.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadEnqueueFlow(
    private val repository: AppRepository,
    private val urls: List<DownloadItem>,
    private val downloadManager: DownloadManager,
    private val mod: ItemsResponseEntity,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        val preferences = repository.preferences
        // A missing token still sends the header, with an empty bearer value.
        val token = preferences.dataStore.readPreference(PreferenceKeys.TOKEN) ?: ""

        urls.forEach { download ->
            val request = DownloadManager.Request(Uri.parse(download.url))
                .apply {
                    addRequestHeader("Authorization", "Bearer $token")
                    addRequestHeader("X-App-Platform", "Android")
                    addRequestHeader("X-App-Version-Name", "1.4.8")
                    addRequestHeader("X-App-Version-Code", "249")
                }

            val filename = download.fileName.folderForName()
            // The path is the mod name, then a folder chosen from the file name, then the file
            // name passed through prefixWithIndex with the mod id.
            val downloadedFile = mod.name + "/" + filename + "/" + download.fileName.prefixWithIndex(mod.id)

            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "Melon/" + downloadedFile
            )
            downloadManager.enqueue(request).let {
                collector.emit(it)
            }
        }
    }
}
