package app.dao

import android.app.DownloadManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.pollDownloadStatus(
        downloadId: Long,
        downloadManager: DownloadManager
) {

    // Loop ends only after a terminal status; exactly one Boolean is emitted, true on success.
    val isDownloading = AtomicBoolean(true)

    while (isDownloading.get()) {
        // Создаём запрос на статус загрузки
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManager.query(query)
        cursor.moveToFirst()

        // Получаем статус загрузки
        val statusColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
        // A download that was cancelled or removed has no row left: it counts as failed.
        val downloadStatus = if (cursor.count > 0) cursor.getInt(statusColumnIndex) else DownloadManager.STATUS_FAILED

        cursor.close()

        // Проверяем, завершена ли загрузка
        if (downloadStatus % 8 == 0) {  // успешная (8) или неудачная (16) загрузка
            isDownloading.set(false)
            // эмитим результат
            emit(downloadStatus == DownloadManager.STATUS_SUCCESSFUL)
        } else {
            // Если не завершена, ждём секунду перед следующим опросом
            delay(1.toDuration(DurationUnit.SECONDS))
        }
    }
}
