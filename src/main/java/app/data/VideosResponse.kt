/*
 * Wraps a list of videos and is plugin-serialized under an explicit serial name.
 */
package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("melon.mods.feature.main.data.VideosResponse")
data class VideosResponse(
    val videos: List<VideosResponseEntity>,
)
