/*
 * Serializable category record with an id, a name and an image string, decoded under a fixed
 * serial name.
 */
package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("melon.mods.feature.main.data.CategoryResponseEntity")
data class CategoryResponseEntity(
    val id: String,
    val name: String,
    val image: String,
) {
    companion object
}
