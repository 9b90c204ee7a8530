/*
 * Renames mod files already in the mods and saves folders so their names carry the owning mod's
 * id, then stores the new names in the database. For each folder type it first lists every file
 * with its MD5 hash, using a document tree on Q and later or direct paths before that. It then
 * matches those hashes against the files recorded for each stored mod. A file is claimed at most
 * once, because it is removed from the directory list as soon as a mod takes it. Completion is
 * saved as a preference flag, and directories are reloaded only if something was renamed.
 */
package app.dao

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import app.data.DownloadItem
import app.data.ModEntity
import app.data.ModsDao
import app.files.DocumentHashes
import app.files.FileUtils
import app.files.StringUtils
import app.preferences.PreferenceKeys
import app.preferences.PromoPreferences
import app.ui.compose.prefixNamesWithIndex
import app.ui.compose.collectLabels
import java.io.File
import java.util.Locale
import timber.log.Timber

class ModFilesMigrator(
    private val modsStorage: ModFileRepository,
    private val modsDao: ModsDao,
    private val mainPreferences: PromoPreferences,
    filesStorage: FilesStorage,
) {
    /**
     * Used only at the end of renameFiles, to rescan the folders after renames.
     */
    private val filesSync = DirectoryLoader(filesStorage)

    /**
     * With no stored mods there is nothing to match, so it returns early and leaves the
     * FILES_RENAMED flag unset.
     */
    suspend fun renameFiles(context: Context) {
        if (modsStorage.getItems().isEmpty()) {
            return
        }
        Timber.d("renameFiles: start")
        val documentType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // Collects the new file names from both passes; only whether it is empty is read, to
        // decide whether to reload directories.
        val modifiedDirectories = ArrayList<String>()
        // Each type is handled on its own, with its own listing, its own dirName folder and its
        // own nameMarker filter.
        for (type in arrayOf(ModType.MODS, ModType.SAVES)) {
            val directoryItems = ArrayList<DownloadItem>()
            if (documentType) {
                val documentFolder: DocumentFile? =
                    DocumentFile.fromTreeUri(
                        context,
                        Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.studio27.MelonPlayground%2Ffiles"),
                    )
                val dstFolder: DocumentFile? =
                    documentFolder?.let {
                        val dstFolder = it.findFile(type.dirName)
                        if (dstFolder == null || !dstFolder.exists()) {
                            it.createDirectory(type.dirName)
                        } else {
                            dstFolder
                        }
                    }
                dstFolder?.listFiles()?.forEach {
                    val name = it.name
                    // Documents without a display name are left out, since they cannot later be
                    // found or renamed by name.
                    if (name != null) {
                        directoryItems.add(DownloadItem(name, DocumentHashes.md5Hex(it, context)))
                    }
                }
            } else {
                val dirs = "Android/data/com.studio27.MelonPlayground/files/${type.dirName}"
                val dir = File(Environment.getExternalStorageDirectory(), dirs)
                val files = dir.listFiles()
                files?.forEach {
                    directoryItems.add(DownloadItem(it.name, FileUtils.fileMd5(it)))
                }
            }
            if (directoryItems.isNotEmpty()) {
                // A mod file belongs to this folder only if its lowercased name contains
                // type.nameMarker. Locale.ROOT keeps the lowercasing independent of the device
                // language.
                modsStorage.getItems().forEach { mod ->
                    val modItems = mod.files.filter { it.name.lowercase(Locale.ROOT).contains(type.nameMarker) }

                    if (modItems.isNotEmpty()) {
                        // Labels are recomputed for each mod because directoryItems shrinks as
                        // earlier mods claim files. A mod is processed only when all its labels
                        // are still among the folder's, so a partly present mod is left untouched.
                        val directoryHashes = directoryItems.collectLabels()
                        val itemsHashes = ArrayList(modItems).collectLabels()
                        if (directoryHashes.containsAll(itemsHashes)) {
                            val itemsSize = modItems.size
                            val modId = mod.id
                            val modName = mod.name
                            Timber.d("renameModsFiles: $modId -> $modName -> $itemsSize")
                            val modifiedFiles = ArrayList<String>()
                            modItems.forEach { item ->
                                val actualName = StringUtils.prefixWithIndex(item.name, modId)
                                // Matching is by hash, not by name. For example, for a mod with id
                                // 5, the folder file whose hash equals an item's hash is renamed
                                // to prefixWithIndex(item.name, 5), whatever it was called before.
                                val oldItem = directoryItems.firstOrNull { it.hash == item.hash }
                                if (oldItem != null) {
                                    val oldName = oldItem.name
                                    // A file that already has the target name needs no rename, but
                                    // it is still removed so no later mod can claim it.
                                    if (actualName != oldName) {
                                        val filesRenamed =
                                            if (documentType) {
                                                val documentFolder: DocumentFile? =
                                                    DocumentFile.fromTreeUri(
                                                        context,
                                                        Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.studio27.MelonPlayground%2Ffiles"),
                                                    )
                                                val dstFolder: DocumentFile? =
                                                    documentFolder?.let {
                                                        val dstFolder = it.findFile(type.dirName)
                                                        if (dstFolder == null || !dstFolder.exists()) {
                                                            it.createDirectory(type.dirName)
                                                        } else {
                                                            dstFolder
                                                        }
                                                    }
                                                dstFolder?.findFile(oldName)?.renameTo(actualName) ?: false
                                            } else {
                                                val dirs = "Android/data/com.studio27.MelonPlayground/files/${type.dirName}"
                                                val dir = File(Environment.getExternalStorageDirectory(), dirs)
                                                File(dir, oldName).renameTo(File(dir, actualName))
                                            }
                                        // If the rename fails, the file stays in directoryItems,
                                        // so a later mod with the same hash can still match it.
                                        if (filesRenamed) {
                                            modifiedFiles.add(actualName)
                                            directoryItems.remove(oldItem)
                                        }
                                    } else {
                                        directoryItems.remove(oldItem)
                                    }
                                }
                            }
                            // The entity is rewritten from the whole mod.files list prefixed with
                            // modId, not just the renamed files, and only when at least one rename
                            // succeeded.
                            if (modifiedFiles.isNotEmpty()) {
                                val modFiles = mod.files.prefixNamesWithIndex(modId)
                                modsDao.insert(ModEntity(modId, modFiles, modName))
                                modifiedDirectories.addAll(modifiedFiles)
                            }
                        }
                    }
                }
            }
        }
        Timber.d("renameFiles: finish")
        // Set after both passes whether or not anything was renamed, including when a folder could
        // not be listed.
        mainPreferences.putPreference(PreferenceKeys.FILES_RENAMED, true)
        if (modifiedDirectories.isNotEmpty()) {
            // Reload runs once, after both types, so it sees the final names.
            filesSync.loadDirectories(context)
        }
    }
}
