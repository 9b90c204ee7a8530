/*
 * Three string fields encoded through RemoteInfoSerializer rather than through plugin-generated
 * code.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = RemoteInfoSerializer::class)
data class RemoteInfo(
    val id: String,
    val today: String,
    val time: String,
)
