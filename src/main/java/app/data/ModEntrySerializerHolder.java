package app.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ModEntrySerializerHolder {
    @NotNull
    public final KSerializer<FileParam> serializer() {
        // Returns the shared FileParamSerializer singleton rather than building one.
        return FileParamSerializer.INSTANCE;
    }
}
