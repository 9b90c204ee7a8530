package app.data

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class ItemFile(
    @Required val url: String = "",
)
