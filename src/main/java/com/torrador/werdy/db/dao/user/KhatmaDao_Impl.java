/*
 * Persists Khatma rows through Room. Inserts return the generated id, and updates locate a row by
 * Id. Reads return all rows, the row count, or the rows whose alarm is on at a given hour and
 * minute. The constructor builds an insert adapter and an update adapter once, and both bind the
 * same ten columns in the same order. Writes run in a transaction that commits only after success.
 * Reads map cursor columns by name into the ten-argument Khatma constructor and free the cursor
 * and pooled query in finally.
 */
package com.torrador.werdy.db.dao.user;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrador.werdy.db.model.user.Khatma;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class KhatmaDao_Impl implements KhatmaDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR ABORT, so a constraint violation throws; the transaction then ends without
   * being marked successful, and nothing is written.
   */
  private final EntityInsertionAdapter __insertionAdapterOfKhatma;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfKhatma;

  public KhatmaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKhatma = new EntityInsertionAdapter<Khatma>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the key and insertAndReturnId
        // hands it back; an id of 7 is stored as 7 and aborts if that id already exists.
        return "INSERT OR ABORT INTO `Khatma`(`name`,`color`,`no_of_days`,`alert_enabled`,`date_created`,`totalprogress`,`hour`,`minute`,`alarm`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Khatma value) {
        // Nullable strings bind NULL, while the primitive fields further on (days, hour, minute,
        // alarm, id) are bound directly.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getColor());
        }
        stmt.bindLong(3, value.getNo_of_days());
        if (value.getAlert_enabled() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlert_enabled());
        }
        if (value.getDate_created() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate_created());
        }
        if (value.getTotalprogress() == null) {
          stmt.bindNull(6);
        } else {
          // The nullable Float total progress is widened to double for binding.
          stmt.bindDouble(6, value.getTotalprogress());
        }
        stmt.bindLong(7, value.getHour());
        stmt.bindLong(8, value.getMinute());
        stmt.bindLong(9, value.getAlarm());
        stmt.bindLong(10, value.getId());
      }
    };
    this.__updateAdapterOfKhatma = new EntityDeletionOrUpdateAdapter<Khatma>(__db) {
      @Override
      public String createQuery() {
        // Id appears both in SET and in WHERE; both get the same value, so the row is found by its
        // id and the key stays unchanged.
        return "UPDATE OR ABORT `Khatma` SET `name` = ?,`color` = ?,`no_of_days` = ?,`alert_enabled` = ?,`date_created` = ?,`totalprogress` = ?,`hour` = ?,`minute` = ?,`alarm` = ?,`Id` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Khatma value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getColor());
        }
        stmt.bindLong(3, value.getNo_of_days());
        if (value.getAlert_enabled() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlert_enabled());
        }
        if (value.getDate_created() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate_created());
        }
        if (value.getTotalprogress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getTotalprogress());
        }
        stmt.bindLong(7, value.getHour());
        stmt.bindLong(8, value.getMinute());
        stmt.bindLong(9, value.getAlarm());
        stmt.bindLong(10, value.getId());
        // The eleventh argument fills the WHERE clause; if no row has this id, nothing changes and
        // handle reports 0.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public long insertKhatma(Khatma khatma) {
    __db.beginTransaction();
    try {
      // The returned row id is read before commit; if setTransactionSuccessful is never reached,
      // endTransaction rolls the insert back.
      long _result = __insertionAdapterOfKhatma.insertAndReturnId(khatma);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateKhatma(Khatma khatma) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, 1 when the id exists and 0 otherwise, which
      // becomes the method result.
      _total +=__updateAdapterOfKhatma.handle(khatma);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Khatma> getAllKhatmat() {
    // No WHERE and no ORDER BY, so every row is returned in the order SQLite yields them; an empty
    // table gives an empty list.
    final String _sql = "SELECT * FROM Khatma";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, and a missing column throws
      // at this point rather than mid-mapping.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfNoOfDays = _cursor.getColumnIndexOrThrow("no_of_days");
      final int _cursorIndexOfAlertEnabled = _cursor.getColumnIndexOrThrow("alert_enabled");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("date_created");
      final int _cursorIndexOfTotalprogress = _cursor.getColumnIndexOrThrow("totalprogress");
      final int _cursorIndexOfHour = _cursor.getColumnIndexOrThrow("hour");
      final int _cursorIndexOfMinute = _cursor.getColumnIndexOrThrow("minute");
      final int _cursorIndexOfAlarm = _cursor.getColumnIndexOrThrow("alarm");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final List<Khatma> _result = new ArrayList<Khatma>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Khatma _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final int _tmpNo_of_days;
        _tmpNo_of_days = _cursor.getInt(_cursorIndexOfNoOfDays);
        final String _tmpAlert_enabled;
        _tmpAlert_enabled = _cursor.getString(_cursorIndexOfAlertEnabled);
        final String _tmpDate_created;
        _tmpDate_created = _cursor.getString(_cursorIndexOfDateCreated);
        final Float _tmpTotalprogress;
        // Checked for NULL so an unset total progress reaches the model as null rather than a
        // number.
        if (_cursor.isNull(_cursorIndexOfTotalprogress)) {
          _tmpTotalprogress = null;
        } else {
          _tmpTotalprogress = _cursor.getFloat(_cursorIndexOfTotalprogress);
        }
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        final int _tmpAlarm;
        _tmpAlarm = _cursor.getInt(_cursorIndexOfAlarm);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Arguments follow the insert column order, with Id last, matching the binding order of
        // both adapters.
        _item = new Khatma(_tmpName,_tmpColor,_tmpNo_of_days,_tmpAlert_enabled,_tmpDate_created,_tmpTotalprogress,_tmpHour,_tmpMinute,_tmpAlarm,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAllKhatmatCount() {
    // COUNT(*) always yields one row, so an empty table returns 0 through getInt and the else
    // branch is only a fallback.
    final String _sql = "SELECT COUNT(*) FROM Khatma";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Khatma> getKhatmasInExactTime(int hour, int minute) {
    // Needs an exact match on both fields plus alarm=1, so a call with (6, 30) finds a 6:30 alarm
    // but not 6:31, and also skips rows whose alarm is 0. The lower-case table name still resolves
    // because SQLite table names ignore case.
    final String _sql = "select * from khatma where hour=? and minute=? and alarm=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hour);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minute);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfNoOfDays = _cursor.getColumnIndexOrThrow("no_of_days");
      final int _cursorIndexOfAlertEnabled = _cursor.getColumnIndexOrThrow("alert_enabled");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("date_created");
      final int _cursorIndexOfTotalprogress = _cursor.getColumnIndexOrThrow("totalprogress");
      final int _cursorIndexOfHour = _cursor.getColumnIndexOrThrow("hour");
      final int _cursorIndexOfMinute = _cursor.getColumnIndexOrThrow("minute");
      final int _cursorIndexOfAlarm = _cursor.getColumnIndexOrThrow("alarm");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      // The mapping is the same as in getAllKhatmat, so a change to the Khatma columns must be
      // made in both loops and in both adapters.
      final List<Khatma> _result = new ArrayList<Khatma>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Khatma _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final int _tmpNo_of_days;
        _tmpNo_of_days = _cursor.getInt(_cursorIndexOfNoOfDays);
        final String _tmpAlert_enabled;
        _tmpAlert_enabled = _cursor.getString(_cursorIndexOfAlertEnabled);
        final String _tmpDate_created;
        _tmpDate_created = _cursor.getString(_cursorIndexOfDateCreated);
        final Float _tmpTotalprogress;
        if (_cursor.isNull(_cursorIndexOfTotalprogress)) {
          _tmpTotalprogress = null;
        } else {
          _tmpTotalprogress = _cursor.getFloat(_cursorIndexOfTotalprogress);
        }
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        final int _tmpAlarm;
        _tmpAlarm = _cursor.getInt(_cursorIndexOfAlarm);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new Khatma(_tmpName,_tmpColor,_tmpNo_of_days,_tmpAlert_enabled,_tmpDate_created,_tmpTotalprogress,_tmpHour,_tmpMinute,_tmpAlarm,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run on every path,
      // including a throw from getColumnIndexOrThrow.
      _cursor.close();
      _statement.release();
    }
  }
}
