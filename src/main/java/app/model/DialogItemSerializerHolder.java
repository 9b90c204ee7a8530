/*
 * Lets Java code get the KSerializer of DialogItem through its companion object, for use with
 * kotlinx encoders and decoders.
 */
package app.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DialogItemSerializerHolder {
    @NotNull
    public final KSerializer<DialogItem> serializer() {
        // Returns the shared generated serializer singleton, the same object on every call.
        return DialogItem.Companion.serializer();
    }
}
