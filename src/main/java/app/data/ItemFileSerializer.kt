/*
 * Serializes ItemFile as a structure with a single required string element, url, at index 0.
 * Reaching the library's internal helpers needs suppressed visibility checks. Decoding records
 * each field it sees in a bit mask and throws a missing-field exception if url never arrives.
 * Encoding writes url back as element 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer

@OptIn(InternalSerializationApi::class)
object ItemFileSerializer: GeneratedSerializer<ItemFile> {
    /**
     * The order of the elements here fixes the indices that deserialize and serialize use.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "melon.mods.feature.main.data.ItemFile", generatedSerializer = this, elementsCount = 1
    ).apply {
        addElement(name = "url", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }

    override fun deserialize(decoder: Decoder): ItemFile {
        return decoder.beginStructure(descriptor).run {
            var url: String? = null
            var seenMask = 0

            // A decoder in sequential mode supplies elements in descriptor order, so url is read
            // directly and marked as seen.
            if (decodeSequentially()) {
                url = decodeStringElement(descriptor = descriptor, index = 0)
                seenMask = 1
            } else {
                while (true) {
                    // -1 is the decoder's end-of-structure marker; any other unexpected index is
                    // rejected rather than skipped.
                    when (val index = decodeElementIndex(descriptor = descriptor)) {
                        0 -> {
                            url = decodeStringElement(descriptor = descriptor, index = 0)
                            seenMask = seenMask or 1
                        }
                        -1 -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            endStructure(descriptor = descriptor)
            // The url field is required
            if ((seenMask and 1) != 1) {
                throwMissingFieldException(seenMask, 1, descriptor)
            }
            // The mask check above guarantees that url was set, so this !! cannot fail.
            ItemFile(url!!)
        }
    }

    override fun serialize(encoder: Encoder, value: ItemFile) {
        encoder.beginStructure(descriptor = descriptor).apply {
            encodeStringElement(descriptor = descriptor, index = 0, value = value.url)
            endStructure(descriptor = descriptor)
        }
    }
}
