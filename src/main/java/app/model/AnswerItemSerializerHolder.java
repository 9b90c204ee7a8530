/*
 * Lets Java code get the KSerializer of AnswerItem through its companion object, for use with
 * kotlinx encoders and decoders.
 */
package app.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AnswerItemSerializerHolder {
    @NotNull
    public final KSerializer<AnswerItem> serializer() {
        // Returns the shared generated serializer singleton, the same object on every call.
        return AnswerItem.Companion.serializer();
    }
}
