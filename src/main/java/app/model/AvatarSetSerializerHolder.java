/*
 * Lets Java code get the KSerializer of AvatarSet through its companion object, for use with
 * kotlinx encoders and decoders.
 */
package app.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AvatarSetSerializerHolder {
    @NotNull
    public final KSerializer<AvatarSet> serializer() {
        // Returns the shared generated serializer singleton, the same object on every call.
        return AvatarSet.Companion.serializer();
    }
}
