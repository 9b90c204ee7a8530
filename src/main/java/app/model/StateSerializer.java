package app.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StateSerializer {
    @NotNull
    public final KSerializer<State> serializer() {
        // Returns the shared generated serializer singleton, the same object on every call.
        return State$$Serializer.INSTANCE;
    }
}
