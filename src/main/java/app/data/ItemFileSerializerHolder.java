/*
 * Hands Java callers the ItemFile serializer object; the holder keeps no state, so any instance of
 * it gives the same result.
 */
package app.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ItemFileSerializerHolder {
    @NotNull
    public final KSerializer<ItemFile> serializer() {
        // Returns the shared ItemFileSerializer singleton rather than building one.
        return ItemFileSerializer.INSTANCE;
    }
}
