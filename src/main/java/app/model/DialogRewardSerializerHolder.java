/*
 * Lets Java code get the KSerializer of DialogReward through its companion object, for use with
 * kotlinx encoders and decoders.
 */
package app.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DialogRewardSerializerHolder {
    @NotNull
    public final KSerializer<DialogReward> serializer() {
        // Returns the shared generated serializer singleton, the same object on every call.
        return DialogReward.Companion.serializer();
    }
}
