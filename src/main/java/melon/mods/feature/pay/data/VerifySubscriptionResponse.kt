package melon.mods.feature.pay.data

import kotlinx.serialization.Serializable

/**
 * Declares no properties, so the serializer maps it to an empty object.
 */
@Serializable
class VerifySubscriptionResponse
