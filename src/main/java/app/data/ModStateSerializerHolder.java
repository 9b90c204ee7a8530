package app.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ModStateSerializerHolder {
    @NotNull
    public final KSerializer<ItemsResponseEntity> serializer() {
        // Returns the shared ItemsResponseEntitySerializer singleton rather than building one.
        return ItemsResponseEntitySerializer.INSTANCE;
    }
}
