/*
 * Reads rows of the Quarter table into Quarter objects: either every row, or the row with the
 * lowest or highest Id for one Quarter value. Each method acquires a statement and binds any
 * argument. It then runs the query on the shared database, looks up the five column indexes by
 * name, and passes each row's ints to the Quarter constructor in Id, Part, Hezb, Quarter, AyaId
 * order. The cursor and statement are closed and released in finally blocks, so they are freed
 * whether the read returns or throws.
 */
package com.torrador.werdy.db.dao.quran;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.torrador.werdy.db.model.quran.Quarter;

import java.util.ArrayList;
import java.util.List;

public final class QuarterDao_Impl implements QuarterDao {
  /**
   * Database that every query runs on; set once by the constructor and used by all three methods.
   */
  private final RoomDatabase __db;

  public QuarterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Quarter> getAllQuarters() {
    final String _sql = "SELECT * FROM Quarter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from the
      // result, so a schema mismatch fails before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfPart = _cursor.getColumnIndexOrThrow("Part");
      final int _cursorIndexOfHezb = _cursor.getColumnIndexOrThrow("Hezb");
      final int _cursorIndexOfQuarter = _cursor.getColumnIndexOrThrow("Quarter");
      final int _cursorIndexOfAyaId = _cursor.getColumnIndexOrThrow("AyaId");
      // Sized to the row count so the list need not grow; an empty table gives an empty list, not
      // null.
      final List<Quarter> _result = new ArrayList<Quarter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPart;
        _tmpPart = _cursor.getInt(_cursorIndexOfPart);
        final int _tmpHezb;
        _tmpHezb = _cursor.getInt(_cursorIndexOfHezb);
        final int _tmpQuarter;
        _tmpQuarter = _cursor.getInt(_cursorIndexOfQuarter);
        final int _tmpAyaId;
        _tmpAyaId = _cursor.getInt(_cursorIndexOfAyaId);
        // The values are passed by position, so their order must match the constructor's
        // parameters or fields get mixed silently.
        final Quarter _item = new Quarter(_tmpId,_tmpPart,_tmpHezb,_tmpQuarter,_tmpAyaId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Quarter getLastQuarter(int q_num) {
    // Several rows can share one Quarter value; sorting by ID descending and keeping one row picks
    // the last of them, e.g. Ids 4, 9 and 13 give Id 13.
    final String _sql = "SELECT * FROM Quarter WHERE Quarter = ? ORDER BY ID DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, q_num);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfPart = _cursor.getColumnIndexOrThrow("Part");
      final int _cursorIndexOfHezb = _cursor.getColumnIndexOrThrow("Hezb");
      final int _cursorIndexOfQuarter = _cursor.getColumnIndexOrThrow("Quarter");
      final int _cursorIndexOfAyaId = _cursor.getColumnIndexOrThrow("AyaId");
      final Quarter _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPart;
        _tmpPart = _cursor.getInt(_cursorIndexOfPart);
        final int _tmpHezb;
        _tmpHezb = _cursor.getInt(_cursorIndexOfHezb);
        final int _tmpQuarter;
        _tmpQuarter = _cursor.getInt(_cursorIndexOfQuarter);
        final int _tmpAyaId;
        _tmpAyaId = _cursor.getInt(_cursorIndexOfAyaId);
        _result = new Quarter(_tmpId,_tmpPart,_tmpHezb,_tmpQuarter,_tmpAyaId);
      } else {
        // When no row has that Quarter value the result is null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Quarter getFirstQuarter(int q_num) {
    // Same filter as getLastQuarter but ascending, so from Ids 4, 9 and 13 this returns Id 4.
    final String _sql = "SELECT * FROM Quarter WHERE Quarter = ? ORDER BY ID ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, q_num);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfPart = _cursor.getColumnIndexOrThrow("Part");
      final int _cursorIndexOfHezb = _cursor.getColumnIndexOrThrow("Hezb");
      final int _cursorIndexOfQuarter = _cursor.getColumnIndexOrThrow("Quarter");
      final int _cursorIndexOfAyaId = _cursor.getColumnIndexOrThrow("AyaId");
      final Quarter _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPart;
        _tmpPart = _cursor.getInt(_cursorIndexOfPart);
        final int _tmpHezb;
        _tmpHezb = _cursor.getInt(_cursorIndexOfHezb);
        final int _tmpQuarter;
        _tmpQuarter = _cursor.getInt(_cursorIndexOfQuarter);
        final int _tmpAyaId;
        _tmpAyaId = _cursor.getInt(_cursorIndexOfAyaId);
        _result = new Quarter(_tmpId,_tmpPart,_tmpHezb,_tmpQuarter,_tmpAyaId);
      } else {
        // No matching row returns null, as in getLastQuarter.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
