/*
 * Sets up the SQLite store for three tables, Quran, Sora and Quarter, none declaring foreign keys
 * or indices. createOpenHelper builds a delegate that creates and drops the tables, checks after a
 * migration that each has exactly the expected columns, and forwards create and open events to
 * registered callbacks. On open it keeps the live database and starts change tracking on all three
 * tables. clearAllTables empties the three tables together in one transaction, then checkpoints
 * and compacts the file. Three getters each return a single lazily built DAO bound to this
 * database.
 */
package com.torrador.werdy.db.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torrador.werdy.db.dao.quran.QuarterDao;
import com.torrador.werdy.db.dao.quran.QuarterDao_Impl;
import com.torrador.werdy.db.dao.quran.QuranDao;
import com.torrador.werdy.db.dao.quran.QuranDao_Impl;
import com.torrador.werdy.db.dao.quran.SoraDao;
import com.torrador.werdy.db.dao.quran.SoraDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class QuranDatabase_Impl extends QuranDatabase {
  /**
   * Each DAO field starts null and is filled once by its getter; volatile makes the built object
   * visible to threads that read it without the lock.
   */
  private volatile QuranDao _quranDao;

  private volatile QuarterDao _quarterDao;

  private volatile SoraDao _soraDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the first hash literal equals the one written to room_master_table, so a
    // database stamped with another value is routed through migration and then validateMigration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // PageNum is TEXT here while Sora.PageNum below is INTEGER; validateMigration expects
        // exactly these types, so changing either one means editing both places. AyaUserNote is
        // the only column of this table that allows NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Quran` (`ID` INTEGER NOT NULL, `SoraNum` INTEGER NOT NULL, `AyaNum` INTEGER NOT NULL, `PageNum` TEXT NOT NULL, `SoraName_ar` TEXT NOT NULL, `AyaDiac` TEXT NOT NULL, `AyaNoDiac` TEXT NOT NULL, `PartNum` INTEGER NOT NULL, `AyaUserNote` TEXT, `SoraName_En` TEXT NOT NULL, `SearchText` TEXT NOT NULL, `QuarterNum` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sora` (`Id` INTEGER NOT NULL, `Name_ar` TEXT NOT NULL, `AyatCount` INTEGER NOT NULL, `PageNum` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `TypeText_ar` TEXT NOT NULL, `Name_en` TEXT NOT NULL, `Name_fr` TEXT NOT NULL, `TypeText_en` TEXT NOT NULL, `TypeText_fr` TEXT NOT NULL, `SearchText` TEXT NOT NULL, PRIMARY KEY(`Id`))");
        // One column has the same name as the table, which the backticks keep unambiguous.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Quarter` (`Id` INTEGER NOT NULL, `Part` INTEGER NOT NULL, `Hezb` INTEGER NOT NULL, `Quarter` INTEGER NOT NULL, `AyaId` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"799e4b6625e3ae16d477d55e532e0c9e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table references another, so the drop order has no effect.
        _db.execSQL("DROP TABLE IF EXISTS `Quran`");
        _db.execSQL("DROP TABLE IF EXISTS `Sora`");
        _db.execSQL("DROP TABLE IF EXISTS `Quarter`");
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
        // Stored before tracking starts and before callbacks run, so both use this connection.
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
        // Expected Quran schema: ID is the sole key at position 1, and AyaUserNote alone has
        // notNull false, matching its missing NOT NULL in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsQuran = new HashMap<String, TableInfo.Column>(12);
        _columnsQuran.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsQuran.put("SoraNum", new TableInfo.Column("SoraNum", "INTEGER", true, 0));
        _columnsQuran.put("AyaNum", new TableInfo.Column("AyaNum", "INTEGER", true, 0));
        _columnsQuran.put("PageNum", new TableInfo.Column("PageNum", "TEXT", true, 0));
        _columnsQuran.put("SoraName_ar", new TableInfo.Column("SoraName_ar", "TEXT", true, 0));
        _columnsQuran.put("AyaDiac", new TableInfo.Column("AyaDiac", "TEXT", true, 0));
        _columnsQuran.put("AyaNoDiac", new TableInfo.Column("AyaNoDiac", "TEXT", true, 0));
        _columnsQuran.put("PartNum", new TableInfo.Column("PartNum", "INTEGER", true, 0));
        _columnsQuran.put("AyaUserNote", new TableInfo.Column("AyaUserNote", "TEXT", false, 0));
        _columnsQuran.put("SoraName_En", new TableInfo.Column("SoraName_En", "TEXT", true, 0));
        _columnsQuran.put("SearchText", new TableInfo.Column("SearchText", "TEXT", true, 0));
        _columnsQuran.put("QuarterNum", new TableInfo.Column("QuarterNum", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuran = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuran = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuran = new TableInfo("Quran", _columnsQuran, _foreignKeysQuran, _indicesQuran);
        final TableInfo _existingQuran = TableInfo.read(_db, "Quran");
        // Tables are checked in the order Quran, Sora, Quarter and the first mismatch throws, so a
        // bad Quran table stops the check before the other two are read.
        if (! _infoQuran.equals(_existingQuran)) {
          throw new IllegalStateException("Migration didn't properly handle Quran(com.torrador.werdy.db.model.quran.Quran).\n"
                  + " Expected:\n" + _infoQuran + "\n"
                  + " Found:\n" + _existingQuran);
        }
        // Expected Sora schema: all eleven columns are non-null, with Id as the sole key.
        final HashMap<String, TableInfo.Column> _columnsSora = new HashMap<String, TableInfo.Column>(11);
        _columnsSora.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsSora.put("Name_ar", new TableInfo.Column("Name_ar", "TEXT", true, 0));
        _columnsSora.put("AyatCount", new TableInfo.Column("AyatCount", "INTEGER", true, 0));
        _columnsSora.put("PageNum", new TableInfo.Column("PageNum", "INTEGER", true, 0));
        _columnsSora.put("Type", new TableInfo.Column("Type", "INTEGER", true, 0));
        _columnsSora.put("TypeText_ar", new TableInfo.Column("TypeText_ar", "TEXT", true, 0));
        _columnsSora.put("Name_en", new TableInfo.Column("Name_en", "TEXT", true, 0));
        _columnsSora.put("Name_fr", new TableInfo.Column("Name_fr", "TEXT", true, 0));
        _columnsSora.put("TypeText_en", new TableInfo.Column("TypeText_en", "TEXT", true, 0));
        _columnsSora.put("TypeText_fr", new TableInfo.Column("TypeText_fr", "TEXT", true, 0));
        _columnsSora.put("SearchText", new TableInfo.Column("SearchText", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSora = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSora = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSora = new TableInfo("Sora", _columnsSora, _foreignKeysSora, _indicesSora);
        final TableInfo _existingSora = TableInfo.read(_db, "Sora");
        if (! _infoSora.equals(_existingSora)) {
          throw new IllegalStateException("Migration didn't properly handle Sora(com.torrador.werdy.db.model.quran.Sora).\n"
                  + " Expected:\n" + _infoSora + "\n"
                  + " Found:\n" + _existingSora);
        }
        // For the column sharing the table's name, both the map key and the Column name must be
        // "Quarter" for the comparison to match what TableInfo.read finds.
        final HashMap<String, TableInfo.Column> _columnsQuarter = new HashMap<String, TableInfo.Column>(5);
        _columnsQuarter.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsQuarter.put("Part", new TableInfo.Column("Part", "INTEGER", true, 0));
        _columnsQuarter.put("Hezb", new TableInfo.Column("Hezb", "INTEGER", true, 0));
        _columnsQuarter.put("Quarter", new TableInfo.Column("Quarter", "INTEGER", true, 0));
        _columnsQuarter.put("AyaId", new TableInfo.Column("AyaId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuarter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuarter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuarter = new TableInfo("Quarter", _columnsQuarter, _foreignKeysQuarter, _indicesQuarter);
        final TableInfo _existingQuarter = TableInfo.read(_db, "Quarter");
        if (! _infoQuarter.equals(_existingQuarter)) {
          throw new IllegalStateException("Migration didn't properly handle Quarter(com.torrador.werdy.db.model.quran.Quarter).\n"
                  + " Expected:\n" + _infoQuarter + "\n"
                  + " Found:\n" + _existingQuarter);
        }
      }
    }, "799e4b6625e3ae16d477d55e532e0c9e", "53f3dc1f8d405f33c9c9c066578358de");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to any of these three names notify observers; a table left out here is never reported
    // as changed.
    return new InvalidationTracker(this, "Quran", "Sora", "Quarter");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction: if any throws, setTransactionSuccessful is
      // skipped and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Quran`");
      _db.execSQL("DELETE FROM `Sora`");
      _db.execSQL("DELETE FROM `Quarter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after commit or rollback, moving the write-ahead log into the main file before
      // compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside an open transaction, so it is skipped when a caller's outer
      // transaction is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public QuranDao quranDao() {
    if (_quranDao != null) {
      return _quranDao;
    } else {
      // All three getters lock the same database object, so a first-time build of one DAO briefly
      // blocks first calls to the others; once built, the unlocked read returns at once.
      synchronized(this) {
        if(_quranDao == null) {
          _quranDao = new QuranDao_Impl(this);
        }
        return _quranDao;
      }
    }
  }

  @Override
  public QuarterDao quarterDao() {
    if (_quarterDao != null) {
      return _quarterDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock because another thread may have built the DAO after the first
        // null check.
        if(_quarterDao == null) {
          _quarterDao = new QuarterDao_Impl(this);
        }
        return _quarterDao;
      }
    }
  }

  @Override
  public SoraDao soraDao() {
    if (_soraDao != null) {
      return _soraDao;
    } else {
      synchronized(this) {
        // The same double check as the other getters, so each caller gets the one SoraDao_Impl.
        if(_soraDao == null) {
          _soraDao = new SoraDao_Impl(this);
        }
        return _soraDao;
      }
    }
  }
}
