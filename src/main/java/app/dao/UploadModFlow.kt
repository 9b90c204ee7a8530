/*
 * Uploads a mod through the database's mainApi and emits the server's reply to the collector once.
 * Name, description and author go as plain request bodies. The screenshot is sent as part
 * screenshot1 with type image/jpeg, and the archive as part mod with type application/zip.
 */
package app.dao

import app.data.AppDatabase
import app.files.FileUtils
import app.files.StringUtils
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class UploadModFlow(
    private val source: FavoriteRepository,
    private val name: String,
    private val description: String,
    private val author: String,
    private val screenshot: File,
    private val modArchive: File
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val repo = source.repository as AppDatabase
        val api = repo.mainApi
        val response = api.addMod(
            StringUtils.toPlainRequestBody(name),
            StringUtils.toPlainRequestBody(description),
            StringUtils.toPlainRequestBody(author),
            FileUtils.toMultipartPart(screenshot, "screenshot1", "image/jpeg"),
            FileUtils.toMultipartPart(modArchive, "mod", "application/zip")
        )

        collector.emit(response)
    }
}
