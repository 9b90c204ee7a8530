package app.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StateSerializer {
    @NotNull
    public final KSerializer<DialogsGameResponse> serializer() {
        // Returns the serializer the plugin generates for DialogsGameResponse, the same object on every call.
        return DialogsGameResponse.Companion.serializer();
    }
}
