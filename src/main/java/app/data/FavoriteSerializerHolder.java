package app.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FavoriteSerializerHolder {
    @NotNull
    public final KSerializer<Favorite> serializer() {
        // Returns the shared DialogItem instance as the Favorite serializer.
        return DialogItem.INSTANCE;
    }
}
