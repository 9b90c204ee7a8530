/*
 * Lets Java code get the KSerializer of DialogsGameResponse through its companion object, for use
 * with kotlinx encoders and decoders.
 */
package app.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DialogsGameResponseSerializerHolder {
    @NotNull
    public final KSerializer<DialogsGameResponse> serializer() {
        // Returns the shared generated serializer singleton, the same object on every call.
        return DialogsGameResponse.Companion.serializer();
    }
}
