/*
 * Hand-written kotlinx.serialization serializer for VerifySubscriptionResponse, a type with no
 * properties. Its descriptor declares zero elements and no child serializers. Encoding writes an
 * empty structure, and decoding accepts only an empty one and returns a new instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package billing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import melon.mods.feature.pay.data.VerifySubscriptionResponse

@OptIn(InternalSerializationApi::class)
object VerifySubscriptionResponseSerializer : GeneratedSerializer<VerifySubscriptionResponse> {
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf()
    /**
     * The serial name is the class's fully qualified name, and the element count of 0 matches the
     * empty childSerializers array.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("melon.mods.feature.pay.data.VerifySubscriptionResponse", this, 0)

    override fun deserialize(decoder: Decoder): VerifySubscriptionResponse {
        // When decodeSequentially is true, the loop is skipped because there are no elements to
        // read in order.
        decoder.beginStructure(descriptor).apply {
            // The response has no fields, so any index other than DECODE_DONE is unknown.
            if (this.decodeSequentially().not()) while (true) {
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                else throw UnknownFieldException(index)
            }
        }.endStructure(descriptor)
        // The instance is created only after endStructure returns, so input with an unknown field
        // throws before any object is returned.
        return VerifySubscriptionResponse()
    }

    /**
     * The class has no properties, so the structure is opened and closed with nothing in it.
     */
    override fun serialize(encoder: Encoder, value: VerifySubscriptionResponse) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
