package melon.mods.feature.request.data

import kotlinx.serialization.Serializable

/**
 * Declares no properties, so the serializer maps it to an empty object.
 */
@Serializable
class PellaRoResponse
