/*
 * Holds helpers for local files: an MD5 hex digest of the file's bytes, and a multipart form part
 * that uploads the file under a given field name. The object repeats both as plain functions
 * taking the file as an argument.
 */
package app.files

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.HashingSink
import okio.blackholeSink
import okio.buffer
import okio.source
import java.io.File

/**
 * Reads the whole file into a hashing sink that discards the data. The digest comes back as
 * lowercase hex from okio's ByteString.hex.
 */
fun File.fileMd5(): String = source()
    .buffer()
    .use {
        val hashingSink = HashingSink.md5(blackholeSink())

        hashingSink.use { sink ->
            it.readAll(sink)

            sink.hash.hex()
        }
    }

fun File.toMultipartPart(fieldName: String, mimeType: String): MultipartBody.Part {
    // toMediaTypeOrNull returns null for an unparsable mimeType, so the body then has no content
    // type. The part's filename is the file's own name, not its path.
    val part = asRequestBody(mimeType.toMediaTypeOrNull()).let {
        MultipartBody.Part.createFormData(
            name = fieldName,
            filename = getName(),
            body = it
        )
    }

    return part
}

/** The helpers above, called as FileUtils.name(file, ...). */
object FileUtils {
    fun fileMd5(file: File): String = file.fileMd5()
    fun toMultipartPart(file: File, fieldName: String, mimeType: String): MultipartBody.Part =
        file.toMultipartPart(fieldName, mimeType)
}
