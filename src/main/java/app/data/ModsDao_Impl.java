/*
 * Room DAO for the mods table: insert a mod, read all rows, delete one mod by id, or delete every
 * row. Each write asserts that no suspending transaction is open, runs in its own transaction and
 * commits only when the statement finishes without throwing. The two DELETE queries are shared
 * statements acquired per call and released in finally, so each call returns its statement whether
 * it succeeds or fails. all() runs its SELECT synchronously on the calling thread.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import melon.mods.core.persist.database.MelonModsDatabase;

import java.util.List;

import androidx.room.RoomSQLiteQuery;

import converters.Converters;

public final class ModsDao_Impl implements ModsDao {
   public final Converters converters = new Converters();
   public final RoomDatabase database;
   public final FavoriteAndModInsertAdapter insertAdapter;
   public final DeleteModStatement deleteModStatement;
   public final DeleteModStatement deleteAllStatement;

   public ModsDao_Impl(MelonModsDatabase melonModsDatabase) {
      this.database = melonModsDatabase;
      // Passes kind 1 where FavoritesDao passes kind 0 to the same adapter class.
      this.insertAdapter = new FavoriteAndModInsertAdapter(this, melonModsDatabase, 1);
      this.deleteModStatement = new DeleteModStatement(this, melonModsDatabase, 0);
      // Kind 1 has no placeholder, so deleteAll binds nothing before executing.
      this.deleteAllStatement = new DeleteModStatement(this, melonModsDatabase, 1);
   }

   @Override
   public final void insert(ModEntity mod) {
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         this.insertAdapter.insert(mod);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public final int deleteAll() {
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      SharedSQLiteStatement deleteStatement = this.deleteAllStatement;
      SupportSQLiteStatement statement = deleteStatement.acquire();
      database.beginTransaction();
      int deletedRows;
      try {
         // Number of rows removed; 0 when the table was already empty.
         deletedRows = statement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         deleteStatement.release(statement);
      }
      return deletedRows;
   }

   @Override
   @SuppressWarnings("unchecked")
   public final List<ModEntity> all() {
      this.database.assertNotSuspendingTransaction();
      // Zero bind arguments because the SELECT has no placeholders.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mods", 0);
      // The double cast relabels the callable's untyped list as List<ModEntity> without checking
      // each element, so a wrong element type would only show up when an element is read.
      return (List<ModEntity>) (List<?>) new RoomQueryCallable(this, query, 1).call();
   }

   @Override
   public final int deleteMod(int modId) {
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      SharedSQLiteStatement deleteStatement = this.deleteModStatement;
      SupportSQLiteStatement statement = deleteStatement.acquire();
      // Index 1 is the single placeholder in WHERE modId=?; the int widens to a long.
      statement.bindLong(1, modId);
      database.beginTransaction();

      int deletedRows;
      try {
         deletedRows = statement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         deleteStatement.release(statement);
      }

      // 0 when no mod has the given id.
      return deletedRows;
   }
}
