package app.dao

import app.data.AppDatabase
import app.files.toMultipartPart
import app.files.toPlainRequestBody
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class UploadModFlow(
    private val source: FavoriteRepository,
    private val modId: String,
    private val versionCode: String,
    private val modName: String,
    private val screenshot: File,
    private val modArchive: File
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val repo = source.repository as AppDatabase
        val dao = repo.mainApi
        // Text fields go as plain request bodies; the screenshot part is named screenshot1 as
        // JPEG, the archive is named mod as ZIP.
        val response = dao.addMod(
            modId.toPlainRequestBody(),
            versionCode.toPlainRequestBody(),
            modName.toPlainRequestBody(),
            screenshot.toMultipartPart("screenshot1", "image/jpeg"),
            modArchive.toMultipartPart("mod", "application/zip")
        )

        collector.emit(response)
    }
}
