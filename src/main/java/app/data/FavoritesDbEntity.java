/*
 * Immutable favorite record identified only by modId; equals and hashCode both use modId alone, so
 * two entities with the same modId count as the same key in sets and maps.
 */
package app.data;

public final class FavoritesDbEntity {
    public final int modId;

    public FavoritesDbEntity(int modId) {
        this.modId = modId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoritesDbEntity)) {
            return false;
        }
        return this.modId == ((FavoritesDbEntity) obj).modId;
    }

    public final int hashCode() {
        return this.modId;
    }

    public final String toString() {
        return "FavoritesDbEntity(modId=" + this.modId + ")";
    }
}
