/*
 * Encodes and decodes VideosResponseEntity as three required elements: an Int id, a String preview
 * and a String youtube_video_id. The shared descriptor fixes indices 0 to 2, and deserialize,
 * serialize and childSerializers all follow that order. Decoding reads the elements either in
 * sequence or by the indices the format reports, records each in a bitmask, and throws if any is
 * absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("unused")
internal object VideosResponseEntitySerializer : GeneratedSerializer<VideosResponseEntity> {
    /**
     * Element names are the wire keys, and only youtube_video_id differs from its property name,
     * youtubeVideoId.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "melon.mods.feature.main.data.VideosResponseEntity",
        this,
        3
    ).also {
        it.addElement("id", false)
        it.addElement("preview", false)
        it.addElement("youtube_video_id", false)
    }

    /**
     * The order must match the descriptor indices: Int for id at 0, then String for preview and
     * youtube_video_id.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Int.serializer(), String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): VideosResponseEntity {
        val compositeDecoder = decoder.beginStructure(descriptor)

        var readAll = true
        // One bit per decoded element; all three elements are required
        var seenMask = 0

        var previewDecode: String? = null
        var youtubeVideoIdDecode: String? = null
        // The Int starts at 0 because it cannot be null, so only the mask shows whether id was
        // actually read.
        var idDecode = 0

        if (compositeDecoder.decodeSequentially()) {
            idDecode = compositeDecoder.decodeIntElement(descriptor, 0)
            previewDecode = compositeDecoder.decodeStringElement(descriptor, 1)
            youtubeVideoIdDecode = compositeDecoder.decodeStringElement(descriptor, 2)
            readAll = false
            // 7 is binary 111, which marks all three elements as seen.
            seenMask = 7
        }

        var decodeElementIndex: Int
        while (readAll) {
            decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
            // A repeated key overwrites the earlier value, since primitive element decoding takes
            // no previous value.
            when (decodeElementIndex) {
                CompositeDecoder.DECODE_DONE -> readAll = false
                0 -> {
                    idDecode = compositeDecoder.decodeIntElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    previewDecode = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    youtubeVideoIdDecode = compositeDecoder.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 4
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }

        compositeDecoder.endStructure(descriptor)
        // For example, input with only id and preview gives mask 3. Since 3 and 7 is 3, not 7, the
        // exception reports youtube_video_id as missing.
        if ((seenMask and 7) != 7) {
            throwMissingFieldException(seenMask, 7, descriptor)
        }
        // Both strings are non-null after the mask check, because bits 2 and 4 are set only when
        // they were assigned.
        return VideosResponseEntity(idDecode, previewDecode!!, youtubeVideoIdDecode!!)
    }

    /**
     * Writes all three elements in index order, with no check for skipping defaults.
     */
    override fun serialize(encoder: Encoder, value: VideosResponseEntity) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeIntElement(descriptor, 0, value.id)
        compositeEncoder.encodeStringElement(descriptor, 1, value.preview)
        compositeEncoder.encodeStringElement(descriptor, 2, value.youtubeVideoId)
        compositeEncoder.endStructure(descriptor)
    }
}
