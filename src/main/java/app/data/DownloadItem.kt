package app.data

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class DownloadItem(
    val name: String,
    val md5: String,
    // Required in serialized form even though callers may leave it out
    @Required val url: String = ""
) {
    /** The file's content hash (md5), by which installed files are matched to a mod's files. */
    val hash: String get() = md5
    val fileName: String get() = name

    /**
     * Only name and md5 count for equality, so two items that differ only by url are equal and
     * collide in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other is DownloadItem) {
            return this.name == other.name && this.md5 == other.md5
        }
        return false
    }

    override fun hashCode(): Int {
        return 31 * name.hashCode() + md5.hashCode()
    }

    companion object
}

/** A file of a mod as the items list sends it: its name, md5 and url. */
typealias FileParam = DownloadItem
