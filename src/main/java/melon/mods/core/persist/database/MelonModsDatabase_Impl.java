/*
 * Room database holding the mods and favorites tables. The two DAO accessors create their DAO
 * lazily with double-checked locking on this object, so all callers share one instance of each.
 * createOpenHelper wires a SchemaCallback and two fixed hash strings into Room's open helper. Once
 * the database is open, onDatabaseOpened stores the connection, starts invalidation tracking for
 * both tables and runs the builder's open callbacks. clearAllTables empties both tables in one
 * transaction, then checkpoints the write-ahead log and vacuums the file when no transaction
 * remains open.
 */
package melon.mods.core.persist.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.FavoritesDao;
import app.data.ModsDao;
import app.data.ModsDao_Impl;

import androidx.room.RoomDatabase;

import storage.SchemaCallback;

public final class MelonModsDatabase_Impl extends MelonModsDatabase {
   /**
    * Volatile so that a DAO published inside the synchronized block is seen fully built by threads
    * reading it on the unlocked fast path.
    */
   public volatile ModsDao_Impl modsDao;
   public volatile FavoritesDao favoritesDao;

   @Override
   public FavoritesDao favoritesDao() {
      if (this.favoritesDao != null) {
         return this.favoritesDao;
      } else {
         synchronized (this) {
            // Checked again under the lock: two threads can both see null above, and only the
            // first one to enter creates the DAO.
            if (this.favoritesDao == null) {
               this.favoritesDao = new FavoritesDao(this);
            }

            return this.favoritesDao;
         }
      }
   }

   @Override
   public ModsDao modDao() {
      if (this.modsDao != null) {
         return this.modsDao;
      } else {
         synchronized (this) {
            if (this.modsDao == null) {
               this.modsDao = new ModsDao_Impl(this);
            }

            return this.modsDao;
         }
      }
   }

   /**
    * Called by SchemaCallback once the database is open: Room's invalidation tracking and the
    * builder's callbacks start from here.
    */
   public void onDatabaseOpened(SupportSQLiteDatabase db) {
      this.mDatabase = db;
      this.internalInitInvalidationTracker(db);
      // mCallbacks is null when the builder registered no callbacks, hence the check before
      // looping.
      if (this.mCallbacks != null) {
         for (RoomDatabase.Callback callback : this.mCallbacks) {
            callback.onOpen(db);
         }
      }
   }

   @Override
   public void clearAllTables() {
      // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM below block
      // on disk work.
      this.assertNotMainThread();
      SupportSQLiteDatabase writableDatabase = this.getOpenHelper().getWritableDatabase();

      try {
         this.beginTransaction();
         // Both DELETEs share one transaction, so neither table is emptied unless both statements
         // succeed.
         writableDatabase.execSQL("DELETE FROM `mods`");
         writableDatabase.execSQL("DELETE FROM `favorites`");
         this.setTransactionSuccessful();
      } finally {
         this.endTransaction();
         // Runs even when a DELETE threw; a full checkpoint copies the logged pages into the main
         // database file before the file is compacted.
         writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
         // that this call joined is still open.
         if (!writableDatabase.inTransaction()) {
            writableDatabase.execSQL("VACUUM");
         }

      }

   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // No FTS shadow tables and no views, so both maps stay empty and only mods and favorites are
      // tracked for change notifications.
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, shadowTables, viewTables, "mods", "favorites");
   }

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new SchemaCallback(this), "616ab4daae70fd347a6d66a8e83e7f90", "291d22089aff69a5d44de9156469135e");
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   @Override
   public List getAutoMigrations(Map autoMigrationSpecs) {
      // No automatic migrations: returns an empty list whatever specs are passed in.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public Set getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public Map getRequiredTypeConverters() {
      // Each DAO maps to an empty list, meaning neither requires a type converter supplied from
      // outside.
      HashMap typeConverters = new HashMap<>();
      typeConverters.put(ModsDao.class, Collections.emptyList());
      typeConverters.put(FavoritesDao.class, Collections.emptyList());
      return typeConverters;
   }
}
