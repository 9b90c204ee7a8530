/*
 * Serializable holder for a list of image strings, printed by toString as GameInfo.
 */
package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("melon.mods.feature.main.data.GameInfo")
data class GuessGameResponse(
    val images: List<String>,
) {
    override fun toString(): String = "GameInfo(images=$images)"
}
