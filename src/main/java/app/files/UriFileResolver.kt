/*
 * Turns a Uri into a java.io.File by trying several strategies in order and returning the first
 * that works. It tries a file-scheme path, then a document or tree id mapped under external
 * storage, then the MediaStore-style "_data" column, then a downloads-provider tree prefix, and
 * finally androidx toFile.
 */
package app.files

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import androidx.core.net.toFile
import timber.log.Timber
import java.io.File

inline fun Uri.resolveFile(context: Context): File {
    // A file: Uri with a path is used directly. A null path falls through to the later strategies.
    if (scheme == ContentResolver.SCHEME_FILE) {
        path?.let { path ->
            return File(path)
        }
    }

    if (DocumentsContract.isDocumentUri(context, this)) {
        val docId = DocumentsContract.getDocumentId(this)
        val split = docId.split(':')

        // Ids without a colon cannot be mapped to external storage and fall through.
        if (split.size > 1) {
            val file = File("${Environment.getExternalStorageDirectory().absolutePath}/${split[1]}")

            return file
        }
    }

    // isTreeUri and getTreeDocumentId exist only from API 24, so older devices skip this branch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && DocumentsContract.isTreeUri(this)) {
        val docId = DocumentsContract.getTreeDocumentId(this)
        val split = docId.split(':')
        
        if (split.size > 1) {
            val file = File("${Environment.getExternalStorageDirectory().absolutePath}/${split[1]}")

            return file
        }
    }

    var data: String? = null

    try {
        // Providers may lack the "_data" column or throw on the query. Such failures are logged,
        // and resolution continues.
        context.contentResolver.query(this, arrayOf("_data"), null, null, null)?.let { cursor ->
            data = if (cursor.moveToFirst()) cursor.getString(0) else null

            cursor.close()
        }
    } catch (e: Exception) {
        Timber.e(e)
    }

    data?.let {
        return File(it)
    }

    // For downloads tree Uris, whatever text follows the prefix is used as the file path.
    val nativeFile = if (toString().contains("content://com.android.providers.downloads.documents/tree")) {
        val path = toString().substringAfter("content://com.android.providers.downloads.documents/tree")
        
        File(path)
    } else null

    if (nativeFile != null) {
        return nativeFile
    }

    // This is the last resort. androidx toFile throws IllegalArgumentException for any Uri whose
    // scheme is not file.
    return toFile()
}
