/*
 * Pairs each entry with its wire name and keeps a lazily built serializer on the companion; under
 * PUBLICATION, racing first reads may build it more than once, but all of them get the first one
 * stored.
 */
package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The mod's kind on the wire: "normal", "premium" or "promoted". ItemTypeSerializer pairs its wire
 * names with these entries by position.
 */
@Serializable
enum class ItemType {
    @SerialName("normal") NORMAL,
    @SerialName("premium") PREMIUM,
    @SerialName("promoted") PROMOTED;

    companion object {
        @JvmField
        val cachedSerializer: Lazy<KSerializer<ItemType>> = lazy(LazyThreadSafetyMode.PUBLICATION, ItemTypeSerializer)
    }
}
