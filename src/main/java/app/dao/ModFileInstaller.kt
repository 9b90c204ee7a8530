/*
 * Opens write streams for mod files in a fixed external files directory and renames newly
 * installed files after existing mods. It has two storage routes: direct java.io.File paths for
 * Android versions before Q, and a Storage Access Framework document tree for Q and later. The
 * caller picks the route when opening a stream, while renameModFiles picks it itself. On the
 * document route, failures are logged to eventSender and return null; the file route throws
 * instead. The class also serves as an ActionHost, passing events to sendEvent and returning
 * eventBus as its state holder.
 */
package app.dao

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import app.analytics.Analytics
import app.data.DownloadItem
import app.files.DocumentHashes
import app.files.FileUtils
import app.files.StringUtils
import app.main.AddModError
import app.main.NavRoutes
import app.ui.compose.prefixNamesWithIndex
import app.ui.compose.sendEvent
import events.ActionHost
import events.Event
import events.EventQueue
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class ModFileInstaller(
    val eventSender: Analytics,
    val eventBus: EventQueue,
) : ActionHost {
    override fun dispatch(event: Event) = sendEvent(event)

    override fun getStateHolder(): EventQueue = eventBus

    /**
     * Opens filename inside the dst subfolder, first creating any parent folders and an empty
     * file. Canonical paths are compared, so a name such as "../x" that resolves outside dir
     * throws IOException before anything is created. Because a separator is appended to basePath,
     * a sibling folder such as "mods2" is also rejected when dir ends in "mods".
     */
    fun openLegacyOutputStream(
        dst: String,
        filename: String,
    ): FileOutputStream {
        val dirs = "Android/data/com.studio27.MelonPlayground/files/$dst"
        val dir = File(Environment.getExternalStorageDirectory(), dirs)
        val file = File(dir, filename)
        val basePath = dir.canonicalPath
        if (!file.canonicalPath.startsWith(basePath + File.separator)) {
            throw IOException("Entry is outside the destination directory: $filename")
        }
        file.parentFile?.mkdirs()
        // createNewFile returns false without error when the file already exists, and
        // FileOutputStream then truncates it.
        file.createNewFile()
        return FileOutputStream(file)
    }

    /**
     * Finds dst in the document tree, reusing an existing child folder or creating one, then
     * creates filename there and opens a stream on its uri. Each failure point logs its own
     * analytics event and returns null. Only a missing tree also queues the INSTALL_SAFE_DIR error
     * dialog.
     */
    fun openDocumentOutputStream(
        context: Context,
        dst: String,
        filename: String,
    ): OutputStream? {
        val destinationUnavailable = { NavRoutes.instance.registerErrorDialog(this, AddModError.INSTALL_SAFE_DIR) }
        val treeDocFile =
            DocumentFile.fromTreeUri(
                context,
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.studio27.MelonPlayground%2Ffiles"),
            )
        val dstDocFolder =
            if (treeDocFile == null) {
                destinationUnavailable()
                null
            } else {
                // A child found by findFile is reused only if exists() confirms it. Otherwise
                // createDirectory runs, and a null result from it falls into the null check below.
                treeDocFile.findFile(dst)?.takeIf { f -> f.exists() } ?: treeDocFile.createDirectory(dst)
            }
        if (dstDocFolder == null) {
            eventSender.logEventWithPairs("mod_error_install_destination_dir_unavailable")
            return null
        }
        val dstFile = dstDocFolder.createFile("application/octet-stream", filename)
        if (dstFile == null) {
            eventSender.logEventWithPairs("mod_error_install_destination_file_not_created")
            return null
        }
        val stream = context.contentResolver.openOutputStream(dstFile.uri)
        if (stream == null) {
            eventSender.logEventWithPairs("mod_error_install_destination_file_not_written")
        }
        return stream
    }

    /**
     * For each installed name that is not in the list prefixNamesWithIndex builds from
     * existingMods, this hashes the file on disk. If an existing mod has the same MD5 hash, the
     * file is renamed to that mod's name prefixed with modId. Names for which
     * StringUtils.folderForName returns null are skipped, and only the first matching mod is used.
     */
    fun renameModFiles(
        context: Context,
        modId: Int,
        files: ArrayList<String>,
        existingMods: List<DownloadItem>,
    ) {
        val modFiles = existingMods.prefixNamesWithIndex(modId)
        for (file in files) {
            if (modFiles.contains(file)) {
                continue
            }
            val dst = StringUtils.folderForName(file) ?: continue
            // Q and later use the document tree, earlier versions use direct paths, matching the
            // two ways ZipModInstaller writes the files.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val documentFolder =
                    DocumentFile.fromTreeUri(
                        context,
                        Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.studio27.MelonPlayground%2Ffiles"),
                    )
                val dstDocFolder =
                    documentFolder?.let {
                        val dstFolder = it.findFile(dst)
                        if (dstFolder == null || !dstFolder.exists()) {
                            it.createDirectory(dst)
                        } else {
                            dstFolder
                        }
                    }
                dstDocFolder?.let {
                    val df = it.findFile(file)
                    if (df != null) {
                        val hash = DocumentHashes.md5Hex(df, context)
                        val index = existingMods.firstOrNull { it.hash == hash }
                        if (index != null) {
                            df.renameTo(StringUtils.prefixWithIndex(index.name, modId))
                        }
                    }
                }
            } else {
                val dirs = "Android/data/com.studio27.MelonPlayground/files/$dst"
                val dir = File(Environment.getExternalStorageDirectory(), dirs)
                // This shadows the loop's name string with a File under dir, and the rename keeps
                // the file in that same folder.
                val file = File(dir, file)
                val hash = FileUtils.fileMd5(file)
                val index = existingMods.firstOrNull { it.hash == hash }
                if (index != null) {
                    file.renameTo(File(dir, StringUtils.prefixWithIndex(index.name, modId)))
                }
            }
        }
    }
}
