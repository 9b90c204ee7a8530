/*
 * Java-side serializer() accessor for ItemType; the first call triggers the companion's lazy
 * value, and later calls reuse it.
 */
package app.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ItemTypeSerializerHolder {
    @NotNull
    public final KSerializer<ItemType> serializer() {
        // Reads ItemType's cached serializer instead of building one per call.
        return (KSerializer)ItemType.cachedSerializer.getValue();
    }
}
