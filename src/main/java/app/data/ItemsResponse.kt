/*
 * Response wrapper around an items list, encoded through ItemsResponseSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = ItemsResponseSerializer::class)
data class ItemsResponse(
	val items: List<ItemsResponseEntity>
)
