/*
 * Serializes RemoteInfo as a structure of three required string elements: id, today and time, at
 * indices 0, 1 and 2. Reaching the internal kotlinx.serialization helpers needs suppressed
 * visibility checks. Decoding accepts the fields in any order and tracks which ones arrived in a
 * bit mask. It throws a missing-field exception unless all three arrived. Encoding writes the
 * fields in index order.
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
object RemoteInfoSerializer: GeneratedSerializer<RemoteInfo> {
    /**
     * The order of the elements here defines the indices used by deserialize and serialize, so the
     * three must stay in sync.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "melon.mods.feature.main.data.RemoteInfo", generatedSerializer = this, elementsCount = 3
    ).apply {
        addElement(name = "id", isOptional = false)
        addElement(name = "today", isOptional = false)
        addElement(name = "time", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // There is one string serializer per element, in descriptor order.
        return arrayOf(StringSerializer, StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): RemoteInfo {
        return decoder.beginStructure(descriptor).run {
            var id: String? = null
            var today: String? = null
            var time: String? = null
            var seenMask = 0

            // In sequential mode all three elements arrive in order, so the mask is set straight
            // to 7 (binary 111).
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor = descriptor, index = 0)
                today = decodeStringElement(descriptor = descriptor, index = 1)
                time = decodeStringElement(descriptor = descriptor, index = 2)
                seenMask = 7
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor = descriptor)) {
                        // Each field sets its own bit: id sets 1, today sets 2 and time sets 4.
                        0 -> {
                            id = decodeStringElement(descriptor = descriptor, index = 0)
                            seenMask = seenMask or 1
                        }
                        1 -> {
                            today = decodeStringElement(descriptor = descriptor, index = 1)
                            seenMask = seenMask or 2
                        }
                        2 -> {
                            time = decodeStringElement(descriptor = descriptor, index = 2)
                            seenMask = seenMask or 4
                        }
                        -1 -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            
            endStructure(descriptor = descriptor)
            // All three fields are required
            if ((seenMask and 7) != 7) {
                throwMissingFieldException(seenMask, 7, descriptor)
            }
            // Once the mask check passes, every variable is non-null, so the !! assertions hold.
            RemoteInfo(id!!, today!!, time!!)
        }
    }

    override fun serialize(encoder: Encoder, value: RemoteInfo) {
        // Elements are written in index order, which matches the order the sequential read path
        // expects.
        encoder.beginStructure(descriptor = descriptor).apply {
            encodeStringElement(descriptor = descriptor, index = 0, value = value.id)
            encodeStringElement(descriptor = descriptor, index = 1, value = value.today)
            encodeStringElement(descriptor = descriptor, index = 2, value = value.time)
            endStructure(descriptor = descriptor)
        }
    }
}
