/*
 * Serializes ItemsResponse as a structure with one required element, "items", which holds a list
 * of ItemsResponseEntity. The descriptor and the cached list serializer are shared by deserialize
 * and serialize; both open a structure, handle element 0 and close it. Decoding reads sequentially
 * when the format allows it, otherwise loops over element indices, and fails if items never
 * appeared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("unused", "UNCHECKED_CAST")
internal object ItemsResponseSerializer : GeneratedSerializer<ItemsResponse> {
    /**
     * The serial name plus one element, "items", marked non-optional so that an absent key is
     * reported as a missing field.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "melon.mods.feature.main.data.ItemsResponse",
        this,
        1
    ).also {
        it.addElement("items", false)
    }

    /**
     * Built once and reused by childSerializers, deserialize and serialize; index 0 matches the
     * "items" element.
     */
    private val SERIALIZERS: Array<KSerializer<*>> = arrayOf(ListSerializer(ItemsResponseEntity.serializer()))

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(SERIALIZERS[0])
    }

    override fun deserialize(decoder: Decoder): ItemsResponse {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serialDescList: Array<KSerializer<*>> = SERIALIZERS

        var readAll = true
        // One bit per decoded element; "items" is required
        var seenMask = 0
        var itemsDecode: List<ItemsResponseEntity>? = null

        // Formats that guarantee element order decode index 0 directly and skip the index loop,
        // marking bit 1 as seen.
        if (compositeDecoder.decodeSequentially()) {
            itemsDecode =
                compositeDecoder.decodeSerializableElement(descriptor, 0, serialDescList[0] as KSerializer<List<ItemsResponseEntity>>, null)
            readAll = false
            seenMask = 1
        }

        var decodeElementIndex = 0
        while (readAll) {
            decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                CompositeDecoder.DECODE_DONE -> {
                    readAll = false
                }
                0 -> {
                    // Passing the earlier list as the previous value lets the list serializer
                    // append a repeated "items" key rather than drop the first one.
                    itemsDecode =
                        compositeDecoder.decodeSerializableElement(descriptor, 0, serialDescList[0] as KSerializer<List<ItemsResponseEntity>>, itemsDecode)
                    seenMask = seenMask or 1
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // An unset bit 1 means no "items" key was read, and the exception takes the field name
        // from the descriptor.
        if ((seenMask and 1) != 1) {
            throwMissingFieldException(seenMask, 1, descriptor)
        }
        // Non-null here because the mask check above throws whenever items was not decoded.
        return ItemsResponse(itemsDecode!!)
    }

    override fun serialize(encoder: Encoder, value: ItemsResponse) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        val serialDescList: Array<KSerializer<*>> = SERIALIZERS
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            serialDescList[0] as KSerializer<List<ItemsResponseEntity>>,
            value.items
        )
        compositeEncoder.endStructure(descriptor)
    }
}
