/*
 * A one-field record holding a url, encoded by ItemFileSerializer.
 */
package app.data

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable(with = ItemFileSerializer::class)
data class ItemFile(
    @Required val url: String = "",
)
