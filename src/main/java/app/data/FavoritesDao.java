package app.data;

import androidx.room.RoomDatabase;

import melon.mods.core.persist.database.MelonModsDatabase;

/**
 * Holds the favorites statements, all bound to the given database.
 */
public final class FavoritesDao {
    public final RoomDatabase database;
    public final FavoriteAndModInsertAdapter insertAdapter;
    public final DeleteModStatement deleteStatement;

    public FavoritesDao(MelonModsDatabase melonModsDatabase) {
        this.database = melonModsDatabase;
        this.insertAdapter = new FavoriteAndModInsertAdapter(this, melonModsDatabase, 0);
        // Kind 2 hits the default branch: DELETE FROM favorites WHERE modId=?.
        this.deleteStatement = new DeleteModStatement(this, melonModsDatabase, 2);
    }
}
