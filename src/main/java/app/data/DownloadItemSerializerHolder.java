/*
 * Lets Java code obtain DownloadItem's serializer through one instance method that delegates to
 * the Kotlin companion.
 */
package app.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DownloadItemSerializerHolder {
    @NotNull
    public final KSerializer<DownloadItem> serializer() {
        // Returns the shared DownloadItem (FileParam) serializer.
        return DownloadItem.Companion.serializer();
    }
}
