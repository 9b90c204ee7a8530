/*
 * Deletes each named mod file from the category folder that StringUtils.folderForName picks for
 * it, and reports progress after every name. On Android 10 and later the file is looked up through
 * the storage access framework tree. Earlier versions build a File path under external storage.
 * Names with no folder are skipped but still counted.
 */
package app.dao

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import app.files.StringUtils
import java.io.File

class DeleteModFilesLambda(
    private val names: List<String>,
    private val onProgress: ((Int) -> Unit)?,
    private val context: Context,
    private val controller: ModFileInstaller
) {
    suspend operator fun invoke() {
        val repackRoot = "Android/data/com.studio27.MelonPlayground/files/"
        names.forEachIndexed { index, name ->
            val categoryName = StringUtils.folderForName(name)

            // A null category skips deletion, yet the progress callback below still fires for this
            // name.
            if (categoryName != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val onDirError = DirErrorCallback(controller, 1)
                    val treeUri =
                        "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.studio27.MelonPlayground%2Ffiles"
                    val uri = treeUri
                    val uri1 = Uri.parse(uri)
                    val root = DocumentFile.fromTreeUri(context, uri1)
                    // With a null root, the kind 1 error event is logged and folder stays null, so
                    // no lookup or delete happens.
                    val folder = if (root == null) {
                        onDirError()
                        null
                    } else {
                        val tempFolder = root.findFile(categoryName)

                        // Create the category folder when it is missing
                        if (tempFolder == null || !tempFolder.exists()) {
                            root.createDirectory(categoryName)
                        } else {
                            tempFolder
                        }
                    }

                    // findFile matches by display name; when nothing matches, delete is never
                    // called.
                    val file = folder?.findFile(name)
                    file?.delete()
                } else {
                    // Legacy delete
                    val legacyFolder = File(
                        Environment.getExternalStorageDirectory(),
                        repackRoot + categoryName
                    )
                    val legacyFile = File(legacyFolder, name)
                    legacyFile.delete()
                }
            }

            // Reports the count processed so far: for three names it sends 1, 2, 3, ending at
            // names.size.
            onProgress?.invoke(index + 1)
        }
    }
}
