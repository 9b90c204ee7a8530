/*
 * Computes the MD5 of a DocumentFile's content as a hex string by streaming its bytes through a
 * hashing sink. The object wraps the extension function for non-extension callers.
 */
package app.files

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import okio.HashingSink
import okio.blackholeSink
import okio.buffer
import okio.source

fun DocumentFile.md5Hex(context: Context): String {
    val contentResolver = context.contentResolver

    // If openInputStream returns null, orEmpty turns the whole result into an empty string.
    return contentResolver.openInputStream(uri)?.use { inputStream ->
        val md5 = inputStream.source()
            .buffer()
            .use {
                // The blackhole sink throws the bytes away, so only the running MD5 digest is kept
                // and memory use stays flat for large files.
                val hashingSink = HashingSink.md5(blackholeSink())

                hashingSink.use { sink ->
                    it.readAll(sink)

                    sink.hash.hex()
                }
            }

        md5
    }.orEmpty()
}

/** md5Hex above, called as DocumentHashes.md5Hex(file, context). */
object DocumentHashes {
    fun md5Hex(file: DocumentFile, context: Context): String = file.md5Hex(context)
}
