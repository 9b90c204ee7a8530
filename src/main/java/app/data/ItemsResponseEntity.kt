package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name differs from this class's package and names the class when it is serialized
 * polymorphically. Only properties with a default may be absent from the input; any other missing
 * key makes decoding fail.
 */
@Serializable
@SerialName("melon.mods.feature.main.data.ItemsResponseEntity")
data class ItemsResponseEntity(
    val id: Int,
    val category: String,
    val type: ItemType? = null,
    val added: String,
    val published: String,
    val downloads: Int,
    val popularity: Int,
    val likes: Int,
    val dislikes: Int,
    val name: String,
    val description: String,
    val author: String,
    val mod: ItemFile,
    val screenshot1: ItemFile,
    val screenshot2: ItemFile? = null,
    val screenshot3: ItemFile? = null,
    val video1: ItemFile? = null,
    val video2: ItemFile? = null,
    val size: Int,
    val files: List<FileParam>,
    @SerialName("is_moderated") val isModerated: Boolean? = null
) {
    /**
     * How the mod is unlocked, from its type: normal mods with an ad (the mod menu's ad button),
     * promoted and premium ones for coins or with the subscription; a mod without a type is free.
     */
    val unlockType: UnlockType
        get() = when (type) {
            ItemType.NORMAL -> UnlockType.AD
            null -> UnlockType.FREE
            else -> UnlockType.PREMIUM
        }

    /**
     * Returns a changed copy; the receiver keeps its old count.
     */
    fun withLikes(likes: Int): ItemsResponseEntity = this.copy(likes = likes)

    companion object {
        /** withLikes above, called as ItemsResponseEntity.withLikes(item, likes). */
        fun withLikes(item: ItemsResponseEntity, likes: Int): ItemsResponseEntity = item.withLikes(likes)

        // Each property without a default gets a zero, empty or null value.
        val EMPTY = ItemsResponseEntity(
            id = 0,
            category = "",
            type = null,
            added = "",
            published = "",
            downloads = 0,
            popularity = 0,
            likes = 0,
            dislikes = 0,
            name = "",
            description = "",
            author = "",
            mod = ItemFile(),
            screenshot1 = ItemFile(),
            screenshot2 = null,
            screenshot3 = null,
            video1 = null,
            video2 = null,
            size = 0,
            files = emptyList(),
            isModerated = null
        )
    }
}
