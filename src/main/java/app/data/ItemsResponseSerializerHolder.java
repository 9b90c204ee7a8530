/*
 * Java accessor for the ItemsResponse serializer; it returns the ItemsResponseSerializer object
 * itself, so every call yields the identical instance.
 */
package app.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ItemsResponseSerializerHolder {
    @NotNull
    public final KSerializer<ItemsResponse> serializer() {
        // Returns the shared ItemsResponseSerializer singleton rather than building one.
        return ItemsResponseSerializer.INSTANCE;
    }
}
