/*
 * Member-less reply type; VerifySubscriptionResponseSerializer alone defines how it is encoded and
 * decoded.
 */
package melon.mods.feature.pay.data

import billing.VerifySubscriptionResponseSerializer
import kotlinx.serialization.Serializable

@Serializable(with = VerifySubscriptionResponseSerializer::class)
class VerifySubscriptionResponse
