/*
 * Empties the mods and saves category folders under the game's files directory, one category at a
 * time. On Android 10 and later it reaches them through a storage access framework tree URI. On
 * older versions it uses plain File paths under external storage. Only direct children are
 * deleted, and failed deletions are ignored.
 */
package app.dao

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import java.io.File

class ClearModDirsLambda(
    private val context: Context,
    private val controller: ModFileInstaller
) {
    suspend operator fun invoke() {
        val repackRoot = "Android/data/com.studio27.MelonPlayground/files/"
        for (type in arrayOf(ModType.MODS, ModType.SAVES)) {
            val categoryName = type.dirName

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val onDirError = DirErrorCallback(controller, 0)
                val treeUri =
                    "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.studio27.MelonPlayground%2Ffiles"
                val uri = treeUri
                val uri1 = Uri.parse(uri)
                val root = DocumentFile.fromTreeUri(context, uri1)
                // A null root means the tree URI yielded no DocumentFile, so the error event is
                // logged and this category is skipped.
                var cleanupFolder = if (root == null) {
                    onDirError()
                    null
                } else {
                    val tmp_parent = root.findFile(categoryName)

                    // Create the category folder when it is missing
                    if (tmp_parent == null || !tmp_parent.exists()) {
                        root.createDirectory(categoryName)
                    } else {
                        tmp_parent
                    }
                }

                // If createDirectory returned null, or listing gives null, nothing is deleted.
                cleanupFolder?.listFiles()?.forEach { file ->
                    file.delete()
                }
            } else {
                // Legacy cleanup
                val legacyFolder = File(
                    Environment.getExternalStorageDirectory(),
                    repackRoot + categoryName
                )
                // listFiles returns null for a missing or unreadable folder, which makes this a
                // no-op.
                legacyFolder.listFiles()?.forEach { file -> file.delete() }
            }
        }
    }
}
