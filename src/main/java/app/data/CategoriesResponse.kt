package app.data

import kotlinx.serialization.Serializable

/**
 * Has no default, so decoding fails when the categories key is absent.
 */
@Serializable
data class CategoriesResponse(
    val categories: List<GameItem>
)
