/*
 * Stateless Java accessor that delegates to ItemsResponseEntity's companion serializer(), giving
 * Java code the serializer without going through the Kotlin companion.
 */
package app.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ItemsResponseEntitySerializerHolder {
    @NotNull
    public final KSerializer<ItemsResponseEntity> serializer() {
        // Returns the shared ItemsResponseEntity serializer.
        return ItemsResponseEntity.Companion.serializer();
    }
}
