/*
 * Video entry holding an id, preview and YouTube video id, encoded through
 * VideosResponseEntitySerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = VideosResponseEntitySerializer::class)
data class VideosResponseEntity(
	val id: Int,
	val preview: String,
	val youtubeVideoId: String
)
