/*
 * Hands out the shared PellaRoResponseSerializer singleton as the KSerializer for PellaRoResponse,
 * so every caller gets one instance.
 */
package pellaro;

import kotlinx.serialization.KSerializer;

import melon.mods.feature.request.data.PellaRoResponse;

import org.jetbrains.annotations.NotNull;

public final class PellaRoResponseSerializers {
    @NotNull
    public final KSerializer<PellaRoResponse> serializer() {
        return PellaRoResponseSerializer.INSTANCE;
    }
}
