/*
 * Serializable record holding one story's image string, written under a fixed serial name.
 */
package app.story

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("melon.mods.feature.story.data.Story")
data class Story(
    val image: String,
) {
    companion object
}
