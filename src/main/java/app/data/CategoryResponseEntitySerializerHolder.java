/*
 * Java-side accessor that forwards to CategoryResponseEntity's companion serializer(), so Java
 * code need not reach the Kotlin companion itself.
 */
package app.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CategoryResponseEntitySerializerHolder {
    @NotNull
    public final KSerializer<CategoryResponseEntity> serializer() {
        // Returns the shared CategoryResponseEntity serializer.
        return CategoryResponseEntity.Companion.serializer();
    }
}
