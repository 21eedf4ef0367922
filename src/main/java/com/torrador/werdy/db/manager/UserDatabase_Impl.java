/*
 * Builds and checks the SQLite schema for three user tables (CompletedAyat, Khatma and
 * KhatmaDailyProgress) and hands out one DAO object per table. createOpenHelper wraps a
 * RoomOpenHelper delegate, and Room calls its createAllTables, dropAllTables and validateMigration
 * methods while opening the file. onOpen then keeps the open database and starts the invalidation
 * tracker over the same three table names. clearAllTables empties every table in one transaction
 * and then compacts the file, while each DAO getter creates and caches its implementation on first
 * use.
 */
package com.torrador.werdy.db.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torrador.werdy.db.dao.user.CompletedAyatDao;
import com.torrador.werdy.db.dao.user.CompletedAyatDao_Impl;
import com.torrador.werdy.db.dao.user.KhamtaDailyProgressDao;
import com.torrador.werdy.db.dao.user.KhamtaDailyProgressDao_Impl;
import com.torrador.werdy.db.dao.user.KhatmaDao;
import com.torrador.werdy.db.dao.user.KhatmaDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // Cached DAO, built on the first completedAyatDao call; volatile so the unlocked first check
  // sees an instance fully built by another thread.
  private volatile CompletedAyatDao _completedAyatDao;

  private volatile KhatmaDao _khatmaDao;

  private volatile KhamtaDailyProgressDao _khamtaDailyProgressDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 15 goes to the delegate. The two strings after it are the current and legacy
    // identity hashes, which RoomOpenHelper compares with the value stored in room_master_table to
    // decide whether the schema on disk matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column here is NOT NULL, and Id is the only primary key, filled by AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CompletedAyat` (`khatma_Id` INTEGER NOT NULL, `aya_num` INTEGER NOT NULL, `sora_num` INTEGER NOT NULL, `quarter_num` INTEGER NOT NULL, `ayat_count` INTEGER NOT NULL, `date_created` TEXT NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique over (sora_num, khatma_Id), so a second row with the same sura and khatma breaks
        // the constraint. Unlike the tables, this index has no IF NOT EXISTS.
        _db.execSQL("CREATE UNIQUE INDEX `index_CompletedAyat_sora_num_khatma_Id` ON `CompletedAyat` (`sora_num`, `khatma_Id`)");
        // totalprogress is the only Khatma column without NOT NULL, so it may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Khatma` (`name` TEXT NOT NULL, `color` TEXT NOT NULL, `no_of_days` INTEGER NOT NULL, `alert_enabled` TEXT NOT NULL, `date_created` TEXT NOT NULL, `totalprogress` REAL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The composite key allows at most one row per (khatmaId, dayIndex). No foreign key ties
        // khatmaId to Khatma, so these rows do not follow deletions there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `KhatmaDailyProgress` (`khatmaId` INTEGER NOT NULL, `dayIndex` INTEGER NOT NULL, `dayDate` INTEGER NOT NULL, `progress` REAL, PRIMARY KEY(`khatmaId`, `dayIndex`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity value checked on later opens. It must equal the first hash passed to
        // RoomOpenHelper at the end of the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8c8239b55e5ffe4c85a4bb7088634699\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table has a foreign key, so the drop order does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `CompletedAyat`");
        _db.execSQL("DROP TABLE IF EXISTS `Khatma`");
        _db.execSQL("DROP TABLE IF EXISTS `KhatmaDailyProgress`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks belongs to the base database and stays null when no callbacks were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the tracker and callbacks run, so they work against this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each table's expected shape is built column by column and compared with what
        // TableInfo.read finds in the file. The last Column argument is the position in the
        // primary key, where 0 means the column is not part of it.
        final HashMap<String, TableInfo.Column> _columnsCompletedAyat = new HashMap<String, TableInfo.Column>(7);
        _columnsCompletedAyat.put("khatma_Id", new TableInfo.Column("khatma_Id", "INTEGER", true, 0));
        _columnsCompletedAyat.put("aya_num", new TableInfo.Column("aya_num", "INTEGER", true, 0));
        _columnsCompletedAyat.put("sora_num", new TableInfo.Column("sora_num", "INTEGER", true, 0));
        _columnsCompletedAyat.put("quarter_num", new TableInfo.Column("quarter_num", "INTEGER", true, 0));
        _columnsCompletedAyat.put("ayat_count", new TableInfo.Column("ayat_count", "INTEGER", true, 0));
        _columnsCompletedAyat.put("date_created", new TableInfo.Column("date_created", "TEXT", true, 0));
        _columnsCompletedAyat.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompletedAyat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompletedAyat = new HashSet<TableInfo.Index>(1);
        _indicesCompletedAyat.add(new TableInfo.Index("index_CompletedAyat_sora_num_khatma_Id", true, Arrays.asList("sora_num","khatma_Id")));
        final TableInfo _infoCompletedAyat = new TableInfo("CompletedAyat", _columnsCompletedAyat, _foreignKeysCompletedAyat, _indicesCompletedAyat);
        final TableInfo _existingCompletedAyat = TableInfo.read(_db, "CompletedAyat");
        // A difference in columns, foreign keys or indices throws with both descriptions, which
        // aborts opening the database instead of running on a mismatched schema.
        if (! _infoCompletedAyat.equals(_existingCompletedAyat)) {
          throw new IllegalStateException("Migration didn't properly handle CompletedAyat(com.torrador.werdy.db.model.user.CompletedAyat).\n"
                  + " Expected:\n" + _infoCompletedAyat + "\n"
                  + " Found:\n" + _existingCompletedAyat);
        }
        final HashMap<String, TableInfo.Column> _columnsKhatma = new HashMap<String, TableInfo.Column>(10);
        _columnsKhatma.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsKhatma.put("color", new TableInfo.Column("color", "TEXT", true, 0));
        _columnsKhatma.put("no_of_days", new TableInfo.Column("no_of_days", "INTEGER", true, 0));
        _columnsKhatma.put("alert_enabled", new TableInfo.Column("alert_enabled", "TEXT", true, 0));
        _columnsKhatma.put("date_created", new TableInfo.Column("date_created", "TEXT", true, 0));
        // Marked not-null false to match the nullable REAL column in createAllTables.
        _columnsKhatma.put("totalprogress", new TableInfo.Column("totalprogress", "REAL", false, 0));
        _columnsKhatma.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0));
        _columnsKhatma.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0));
        _columnsKhatma.put("alarm", new TableInfo.Column("alarm", "INTEGER", true, 0));
        _columnsKhatma.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKhatma = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKhatma = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKhatma = new TableInfo("Khatma", _columnsKhatma, _foreignKeysKhatma, _indicesKhatma);
        final TableInfo _existingKhatma = TableInfo.read(_db, "Khatma");
        if (! _infoKhatma.equals(_existingKhatma)) {
          throw new IllegalStateException("Migration didn't properly handle Khatma(com.torrador.werdy.db.model.user.Khatma).\n"
                  + " Expected:\n" + _infoKhatma + "\n"
                  + " Found:\n" + _existingKhatma);
        }
        final HashMap<String, TableInfo.Column> _columnsKhatmaDailyProgress = new HashMap<String, TableInfo.Column>(4);
        // Positions 1 and 2 give the key order (khatmaId, dayIndex), matching PRIMARY
        // KEY(`khatmaId`, `dayIndex`).
        _columnsKhatmaDailyProgress.put("khatmaId", new TableInfo.Column("khatmaId", "INTEGER", true, 1));
        _columnsKhatmaDailyProgress.put("dayIndex", new TableInfo.Column("dayIndex", "INTEGER", true, 2));
        _columnsKhatmaDailyProgress.put("dayDate", new TableInfo.Column("dayDate", "INTEGER", true, 0));
        _columnsKhatmaDailyProgress.put("progress", new TableInfo.Column("progress", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKhatmaDailyProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKhatmaDailyProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKhatmaDailyProgress = new TableInfo("KhatmaDailyProgress", _columnsKhatmaDailyProgress, _foreignKeysKhatmaDailyProgress, _indicesKhatmaDailyProgress);
        final TableInfo _existingKhatmaDailyProgress = TableInfo.read(_db, "KhatmaDailyProgress");
        if (! _infoKhatmaDailyProgress.equals(_existingKhatmaDailyProgress)) {
          throw new IllegalStateException("Migration didn't properly handle KhatmaDailyProgress(com.torrador.werdy.db.model.user.KhatmaDailyProgress).\n"
                  + " Expected:\n" + _infoKhatmaDailyProgress + "\n"
                  + " Found:\n" + _existingKhatmaDailyProgress);
        }
      }
    }, "8c8239b55e5ffe4c85a4bb7088634699", "582ff08e612e14cdc4b17310a70ec9ff");
    // The helper uses the context and file name carried by the Room configuration and receives
    // RoomOpenHelper as its callback, so opening the file drives the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only these names are tracked, so observers learn of writes to these three tables alone; a
    // new table must be added here and in createAllTables.
    return new InvalidationTracker(this, "CompletedAyat","Khatma","KhatmaDailyProgress");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes run in one transaction, so all of them take effect or none do.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CompletedAyat`");
      _db.execSQL("DELETE FROM `Khatma`");
      _db.execSQL("DELETE FROM `KhatmaDailyProgress`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a FULL checkpoint copies write-ahead-log pages into the main
      // file. The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction held
      // by the caller is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CompletedAyatDao completedAyatDao() {
    // Double-checked locking: the volatile read skips the lock once an instance exists, and the
    // second check under the lock stops two threads from each building one.
    if (_completedAyatDao != null) {
      return _completedAyatDao;
    } else {
      synchronized(this) {
        if(_completedAyatDao == null) {
          _completedAyatDao = new CompletedAyatDao_Impl(this);
        }
        return _completedAyatDao;
      }
    }
  }

  @Override
  public KhatmaDao khatmaDao() {
    if (_khatmaDao != null) {
      return _khatmaDao;
    } else {
      synchronized(this) {
        if(_khatmaDao == null) {
          _khatmaDao = new KhatmaDao_Impl(this);
        }
        return _khatmaDao;
      }
    }
  }

  @Override
  public KhamtaDailyProgressDao khamtaDailyProgressDao() {
    if (_khamtaDailyProgressDao != null) {
      return _khamtaDailyProgressDao;
    } else {
      synchronized(this) {
        if(_khamtaDailyProgressDao == null) {
          _khamtaDailyProgressDao = new KhamtaDailyProgressDao_Impl(this);
        }
        return _khamtaDailyProgressDao;
      }
    }
  }
}
