/*
 * Returns the serializer Story's companion object provides, wrapped as an instance method.
 */
package app.story;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DataSerializers {
    @NotNull
    public final KSerializer<Story> serializer() {
        return Story.Companion.serializer();
    }
}
