/*
 * Lets Java obtain the VideosResponse serializer through an instance method that forwards to the
 * class companion.
 */
package app.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class VideosResponseSerializerHolder {
    @NotNull
    public final KSerializer<VideosResponse> serializer() {
        // Returns the shared VideosResponse serializer.
        return VideosResponse.Companion.serializer();
    }
}
