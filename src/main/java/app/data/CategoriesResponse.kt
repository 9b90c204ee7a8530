/*
 * Wraps category entities in a list, serialized by a custom serializer instead of the generated
 * one.
 */
package app.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = CategoriesResponseSerializer::class)
data class CategoriesResponse(
    val categories: List<CategoryResponseEntity>
) {
    companion object {
        /**
         * One list serializer, built from the entity's generated serializer.
         */
        val serializers = arrayOf(ListSerializer(CategoryResponseEntity.serializer()))
    }
}
