/*
 * Converts CategoriesResponse to and from kotlinx.serialization formats as a structure with one
 * required element, categories. Both directions share one descriptor and take the list's
 * serializer from CategoriesResponse.serializers[0]. deserialize records arrival of categories in
 * a bit mask and fails if it never came.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CategoriesResponseSerializer : GeneratedSerializer<CategoriesResponse> {

	/**
	 * Element 0 is registered as non-optional (false), which matches the missing-field check at
	 * the end of deserialize.
	 */
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("melon.mods.feature.main.data.CategoriesResponse", CategoriesResponseSerializer, 1)
			.also {
				it.addElement("categories", false)
			}


	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(CategoriesResponse.serializers[0])

	override fun deserialize(decoder: Decoder): CategoriesResponse {
		val structure = decoder.beginStructure(descriptor)
		// Bit mask of the decoded fields
		var seen = 0
		var categories: List<CategoryResponseEntity>? = null
		if (structure.decodeSequentially()) {
			// In sequential mode, elements arrive in declared order without indices, so the single
			// element is read directly and counted as seen.
			categories = structure.decodeSerializableElement(descriptor, 0, CategoriesResponse.serializers[0], null)
			seen = 1
		} else {
			var decodeDone = false
			do {
				when (val index = structure.decodeElementIndex(descriptor)) {
					0 -> {
						// The earlier value is passed in, so a repeated key is handed to the
						// element serializer together with the previous list.
						categories = structure.decodeSerializableElement(descriptor, 0, CategoriesResponse.serializers[0], categories)
						seen = seen or 1
					}
					CompositeDecoder.DECODE_DONE -> decodeDone = true
					else -> throw UnknownFieldException(index)
				}
			} while (!decodeDone)
		}
		structure.endStructure(descriptor)
		// If categories never arrived, seen stays 0 and this throws, so the !! below runs only
		// after a decode.
		if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
		return CategoriesResponse(categories!!)
	}

	override fun serialize(encoder: Encoder, value: CategoriesResponse) {
		val structure = encoder.beginStructure(descriptor)
		structure.encodeSerializableElement(descriptor, 0, CategoriesResponse.serializers[0], value.categories)
		structure.endStructure(descriptor)
	}

}
