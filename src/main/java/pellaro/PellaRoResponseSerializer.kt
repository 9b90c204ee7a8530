/*
 * Serializes PellaRoResponse as a structure with zero elements. Decoding accepts only an empty
 * structure and returns a default PellaRoResponse. Encoding writes an empty structure whatever the
 * value holds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellaro

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import melon.mods.feature.request.data.PellaRoResponse

@OptIn(InternalSerializationApi::class)
object PellaRoResponseSerializer: GeneratedSerializer<PellaRoResponse> {

    /**
     * The descriptor has zero elements, which matches the empty childSerializers array and the
     * fact that no index is decoded.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("melon.mods.feature.request.data.PellaRoResponse", this, 0)

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }

    override fun deserialize(decoder: Decoder): PellaRoResponse {
        val dec = decoder.beginStructure(descriptor)
        // In sequential mode elements are read in order without indices, and with zero elements
        // there is nothing to read.
        if (dec.decodeSequentially()) {
        } else {
            var decoding = true
            // The loop runs while decoding is true; DECODE_DONE sets it false. Any other index throws,
            // since no field index is valid.
            decodeLoop@ while (decoding) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Called on both paths because every beginStructure must be matched by an endStructure.
        dec.endStructure(descriptor)
        // No field is read, so each call returns a new instance from the no-argument constructor.
        return PellaRoResponse()
    }

    /**
     * The value is never read.
     */
    override fun serialize(encoder: Encoder, value: PellaRoResponse) {
        val output = encoder.beginStructure(this.descriptor)
        output.endStructure(this.descriptor)
    }
}
