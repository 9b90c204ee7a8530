/*
 * Java-side accessor for VideosResponseEntity's serializer, returning the
 * VideosResponseEntitySerializer object so that all callers share one reference.
 */
package app.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class VideosResponseEntitySerializerHolder {
    @NotNull
    public final KSerializer<VideosResponseEntity> serializer() {
        // Returns the shared VideosResponseEntitySerializer singleton rather than building one.
        return VideosResponseEntitySerializer.INSTANCE;
    }
}
