/*
 * Sets up the SQLite store holding one table, CharsCount, keyed by AyaId with three more non-null
 * integer columns. createOpenHelper hands the open helper a delegate that creates, drops and
 * schema-checks that table and passes create and open events to registered callbacks. The open
 * hook also keeps the live database and starts change tracking. clearAllTables empties the table
 * off the main thread, and charactersDao returns one shared DAO built on first use.
 */
package com.torrador.werdy.db.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torrador.werdy.db.dao.characters.CharacterDao;
import com.torrador.werdy.db.dao.characters.CharacterDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class CharactersDatabase_Impl extends CharactersDatabase {
  /**
   * Volatile so that a DAO stored under the lock is seen fully built by threads taking the
   * unlocked path in charactersDao.
   */
  private volatile CharacterDao _characterDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The hash literal given here is the same one createAllTables writes to room_master_table, so
    // a stored value that differs sends the open through migration and validateMigration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CharsCount` (`AyaId` INTEGER NOT NULL, `SuraNum` INTEGER NOT NULL, `Ayanum` INTEGER NOT NULL, `Count` INTEGER NOT NULL, PRIMARY KEY(`AyaId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 holds the identity hash; INSERT OR REPLACE overwrites an earlier value
        // instead of failing on the key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3ebccb990c7a4f143d1b154c78690e3c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CharsCount`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the callbacks run so that their work goes through this connection.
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
        // Column arguments are name, SQL type, not-null flag and primary key position (1 for AyaId
        // as sole key, 0 otherwise), and they must mirror createAllTables exactly.
        final HashMap<String, TableInfo.Column> _columnsCharsCount = new HashMap<String, TableInfo.Column>(4);
        _columnsCharsCount.put("AyaId", new TableInfo.Column("AyaId", "INTEGER", true, 1));
        _columnsCharsCount.put("SuraNum", new TableInfo.Column("SuraNum", "INTEGER", true, 0));
        _columnsCharsCount.put("Ayanum", new TableInfo.Column("Ayanum", "INTEGER", true, 0));
        _columnsCharsCount.put("Count", new TableInfo.Column("Count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCharsCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCharsCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCharsCount = new TableInfo("CharsCount", _columnsCharsCount, _foreignKeysCharsCount, _indicesCharsCount);
        final TableInfo _existingCharsCount = TableInfo.read(_db, "CharsCount");
        // Any difference, such as a nullable Count, aborts the open with both schemas in the
        // message.
        if (! _infoCharsCount.equals(_existingCharsCount)) {
          throw new IllegalStateException("Migration didn't properly handle CharsCount(com.torrador.werdy.db.model.characters.CharacterCount).\n"
                  + " Expected:\n" + _infoCharsCount + "\n"
                  + " Found:\n" + _existingCharsCount);
        }
      }
    }, "3ebccb990c7a4f143d1b154c78690e3c", "252eae0ecd079202eef2dc885ed65208");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "CharsCount");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CharsCount`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, committed or not, flushing the write-ahead log before
      // compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CharacterDao charactersDao() {
    // Lock-free fast path; the second null check inside the lock stops two racing threads from
    // each building a DAO.
    if (_characterDao != null) {
      return _characterDao;
    } else {
      synchronized(this) {
        if(_characterDao == null) {
          _characterDao = new CharacterDao_Impl(this);
        }
        return _characterDao;
      }
    }
  }
}
