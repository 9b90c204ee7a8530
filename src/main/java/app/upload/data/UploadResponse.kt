/*
 * Serializable upload reply holding an error code and optional error text that defaults to null
 * when absent.
 */
package app.upload.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("melon.mods.feature.add.data.UploadResponse")
data class UploadResponse(
    val errorCode: Int,
    val error: String? = null
)
