package app.dao

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DirectoryLoader(val filesStorage: FilesStorage) {
    @JvmName("loadDirectoriesOf")
    suspend fun loadDirectories(context: Context) = context.loadDirectories()

    suspend fun Context.loadDirectories() {
        // All file access runs on the IO dispatcher, so callers need not switch threads.
        withContext(Dispatchers.IO) {
            // Names from every mod type go into one flat list. A name found under two types
            // appears twice.
            val directories = mutableListOf<String>()
            for (modType in arrayOf(ModType.MODS, ModType.SAVES)) {
                // From Android Q the game's folder is read as a document tree, not as a plain file
                // path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Files folder of the game, reached through the storage access framework
                    val modsDirUri =
                        Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.studio27.MelonPlayground%2Ffiles")
                    val rootDir = DocumentFile.fromTreeUri(this@loadDirectories, modsDirUri)
                    // A missing type folder is created, so an empty folder exists after the first
                    // run.
                    val dir = rootDir?.findFile(modType.dirName)
                        ?.takeIf { it.exists() }
                        ?: rootDir?.createDirectory(modType.dirName)

                    dir?.listFiles()
                        ?.forEach { mod ->
                            mod.name?.let { directories.add(it) }
                        }
                } else {
                    val modsDir =
                        File(
                            Environment.getExternalStorageDirectory(),
                            "Android/data/com.studio27.MelonPlayground/files/${modType.dirName}"
                        )

                    // listFiles returns null for a missing or unreadable folder, and that type
                    // then adds no names.
                    modsDir.listFiles()?.forEach {
                        directories.add(it.name)
                    }
                }
            }

            filesStorage.items.value = directories
        }
    }
}
