/*
 * Gives Java code the RemoteInfo serializer by returning the RemoteInfoSerializer object, the same
 * reference on each call.
 */
package app.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class RemoteInfoSerializerHolder {
    @NotNull
    public final KSerializer<RemoteInfo> serializer() {
        // Returns the shared RemoteInfoSerializer singleton rather than building one.
        return RemoteInfoSerializer.INSTANCE;
    }
}
