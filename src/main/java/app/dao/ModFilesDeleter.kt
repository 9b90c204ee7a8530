package app.dao

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import app.data.ModsDao
import app.files.folderForName
import java.io.File
import app.favorite.screen.StateUpdateLambda

class ModFilesDeleter(
    val modsDao: ModsDao,
    val filesStorage: FilesStorage,
) {
    /**
     * Удаляет все файлы модов из modIds, вызывает колбек progress(progress)
     * после каждого файла, затем удаляет запись мода из БД и убирает
     * его файлы из списка filesStorage.
     */
    fun deleteModFiles(
        context: Context,
        modIds: IntArray,
        progress: StateUpdateLambda
    ) {
        // 1) Сначала ищем все моды в БД
        val allMods = modsDao.all()                         // List<ModEntity>
        // Ids absent from the database are ignored; repeated ids in modIds still match each mod
        // once.
        val filteredMods = allMods.filter { it.modId in modIds }  // только наши modId

        // соберём единый список всех файлов
        val allFiles = filteredMods.flatMap { it.files }    // List<String>
        // processed spans all selected mods, so progress climbs once from 0 to 1: mods with 3 and
        // 1 files report 0.25, 0.5, 0.75, 1.0.
        var processed = 0
        val totalFiles = allFiles.size

        // 2) Для каждого файла — удаляем физически и апдейтим прогресс
        filteredMods.forEach {
            it.files.forEach { fileName ->
                val folder = fileName.folderForName()
                if (folder != null) {
                    // Android Q and later reach the folder through a document tree URI; older
                    // versions use a File path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        DocumentFile.fromTreeUri(
                            context,
                            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.studio27.MelonPlayground%2Ffiles"),
                        )
                            ?.run {
                                val file2: DocumentFile? = findFile(folder)?.takeIf { dir -> dir.exists() }
                                    ?: createDirectory(folder)
                                file2?.run {
                                    findFile(fileName)?.delete()
                                }
                            }
                    } else {
                        File(
                            Environment.getExternalStorageDirectory(),
                            "Android" +
                                    "/data" +
                                    "/com.studio27.MelonPlayground" +
                                    "/files" +
                                    "/$folder"
                        )
                            .let { File(it, fileName) }
                            .delete()
                    }
                }

                // Progress advances even for names without a folder or when delete fails.
                processed++
                val percent = processed.toFloat() / totalFiles
                progress(percent)
            }

            // 3) в конце — удаляем запись мода из БД и убираем его файлы из списка
            modsDao.deleteMod(it.modId)

            // removeAll drops every copy of these names, including ones another mod also lists.
            val files = filesStorage.items.value.toMutableList().also { list ->
                list.removeAll(it.files)
            }

            filesStorage.items.value = files
        }
    }
}
