/*
 * Room's open helper calls this delegate to create the two tables and their indexes in a new
 * database, to drop them, and after opening. The 2 passed to the superclass is the version Room
 * checks the stored one against.
 */
package storage;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import melon.mods.core.persist.database.MelonModsDatabase_Impl;

/**
 * Creates and opens the schema of MelonModsDatabase (version 2): the installed mods and the
 * favourites, each with one row per modId.
 */
public final class SchemaCallback extends RoomOpenHelper.Delegate {
    private final MelonModsDatabase_Impl database;

    public SchemaCallback(MelonModsDatabase_Impl database) {
        super(2);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `mods` (`modId` INTEGER NOT NULL, `name` TEXT, `files` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The unique index on modId allows one row per mod; id is a separate autoincrement row
        // key.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mods_modId` ON `mods` (`modId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`modId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_modId` ON `favorites` (`modId`)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `mods`");
        db.execSQL("DROP TABLE IF EXISTS `favorites`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The opened connection is handed back to the database class.
        database.onDatabaseOpened(db);
    }
}
