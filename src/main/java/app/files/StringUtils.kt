/*
 * Holds small string helpers: an index prefix for names, a choice of target folder by file
 * extension, and wrapping text as a text/plain request body.
 */
package app.files

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale

/**
 * For example, "save.melsave" with index 3 gives "3_save.melsave".
 */
inline fun String.prefixWithIndex(index: Int): String = "${index}_${this}"

/**
 * The match ignores case, so "World.MELSAVE" maps to "Saves". Any other extension, or no extension
 * at all, gives null.
 */
inline fun String.folderForName(): String? = when {
    lowercase(Locale.ROOT).endsWith(".melmod") -> "Mods"
    lowercase(Locale.ROOT).endsWith(".melsave") -> "Saves"
    else -> null
}

fun String.toPlainRequestBody(): RequestBody = toRequestBody("text/plain".toMediaTypeOrNull())

/** The helpers above, called as StringUtils.name(receiver, ...). */
object StringUtils {
    fun prefixWithIndex(name: String, index: Int): String = name.prefixWithIndex(index)
    fun folderForName(name: String): String? = name.folderForName()
    fun toPlainRequestBody(text: String): RequestBody = text.toPlainRequestBody()
}
