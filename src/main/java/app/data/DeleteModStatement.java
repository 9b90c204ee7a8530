/*
 * Shared Room statement whose DELETE SQL is chosen by kind: 0 deletes one mods row by modId, 1
 * empties mods, and any other value deletes one favorites row by modId. Callers bind modId as
 * parameter 1 for every kind except 1.
 */
package app.data;

import androidx.room.SharedSQLiteStatement;

import melon.mods.core.persist.database.MelonModsDatabase;

public final class DeleteModStatement extends SharedSQLiteStatement {
    // Selects which DELETE query this statement prepares.
    public final int kind;
    /**
     * The DAO that builds this statement passes itself here; createQuery does not read it.
     */
    public final Object owner;

    public DeleteModStatement(Object owner, MelonModsDatabase melonModsDatabase, int kind) {
        super(melonModsDatabase);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "\n        DELETE FROM mods\n        WHERE modId=?\n        ";
            case 1:
                return "\n        DELETE FROM mods\n        ";
            default:
                return "\n        DELETE FROM favorites\n        WHERE modId=?\n        ";
        }
    }
}
