package app.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PageSerializer {
    @NotNull
    public final KSerializer<Page> serializer() {
        // Returns the shared generated serializer singleton, the same object on every call.
        return Page$$Serializer.INSTANCE;
    }
}
