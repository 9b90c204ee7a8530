/*
 * Member-less reply type; PellaRoResponseSerializer alone defines how it is encoded and decoded.
 */
package melon.mods.feature.request.data

import kotlinx.serialization.Serializable
import pellaro.PellaRoResponseSerializer

@Serializable(with = PellaRoResponseSerializer::class)
class PellaRoResponse
