/*
 * Java-side serializer() accessor for CategoriesResponse; every call returns one shared object, so
 * keeping the result is the same as calling again.
 */
package app.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CategoriesResponseSerializerHolder {
    @NotNull
    public final KSerializer<CategoriesResponse> serializer() {
        // Returns the shared CategoriesResponseSerializer singleton rather than building one.
        return CategoriesResponseSerializer.INSTANCE;
    }
}
