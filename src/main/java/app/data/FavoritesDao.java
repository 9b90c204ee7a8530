/*
 * Writes and deletes rows of the favorites table through Room. insert runs the insert adapter
 * (kind 0) inside a transaction. deleteModId reuses one shared DELETE statement (kind 2), binds
 * the modId, runs it inside a transaction and hands it back afterwards. Both methods first assert
 * that no suspending transaction is open.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import melon.mods.core.persist.database.MelonModsDatabase;

public final class FavoritesDao {
    public final RoomDatabase database;
    public final FavoriteAndModInsertAdapter insertAdapter;
    public final DeleteModStatement deleteStatement;

    public FavoritesDao(MelonModsDatabase melonModsDatabase) {
        this.database = melonModsDatabase;
        this.insertAdapter = new FavoriteAndModInsertAdapter(this, melonModsDatabase, 0);
        // Kind 2 falls to the default case, the favorites DELETE with one modId placeholder.
        this.deleteStatement = new DeleteModStatement(this, melonModsDatabase, 2);
    }

    public final void insert(FavoritesDbEntity favorite) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(favorite);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so an exception thrown
            // by insert rolls the write back.
            this.database.endTransaction();
        }
    }

    // Number of rows removed: 0 when modId was not a favourite.
    public final int deleteModId(int modId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        statement.bindLong(1, modId);
        this.database.beginTransaction();
        try {
            int deletedRows = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return deletedRows;
        } finally {
            this.database.endTransaction();
            // Released in finally, so the shared statement is handed back for the next call even
            // when the delete throws.
            this.deleteStatement.release(statement);
        }
    }
}
