/*
 * Reads the Sora table through the RoomDatabase given to the constructor and turns rows into Sora
 * objects built from eleven columns, or into plain name strings. Each method runs one query with
 * the same steps: acquire a RoomSQLiteQuery sized to its placeholder count, bind any Id argument,
 * run it through __db.query, map the rows, then close the cursor and release the query in a
 * finally block. List methods return an empty list when nothing matches, and single-row methods
 * return null. Nothing is written, and the only state is the database handle.
 */
package com.torrador.werdy.db.dao.quran;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.torrador.werdy.db.model.quran.Sora;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method opens and closes its own cursor, so separate calls share nothing but the database
 * handle.
 */
@SuppressWarnings("unchecked")
public final class SoraDao_Impl implements SoraDao {
  /**
   * Every query runs through this handle, which the caller supplies and this class never closes.
   */
  private final RoomDatabase __db;

  public SoraDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Sora> getAllSoras() {
    // There is no WHERE or ORDER BY, so rows come back in whatever order SQLite scans the table.
    final String _sql = "SELECT * FROM Sora";
    // The second argument of acquire is the number of bind placeholders, 0 here. The acquired
    // query goes back to its pool only when release is called in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by column name once, before the loop, so mapping does not depend on
      // the column order SELECT * yields. A missing column throws IllegalArgumentException before
      // any row is read, and the finally block still closes the cursor.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfNameAr = _cursor.getColumnIndexOrThrow("Name_ar");
      final int _cursorIndexOfAyatCount = _cursor.getColumnIndexOrThrow("AyatCount");
      final int _cursorIndexOfPageNum = _cursor.getColumnIndexOrThrow("PageNum");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfTypeTextAr = _cursor.getColumnIndexOrThrow("TypeText_ar");
      final int _cursorIndexOfNameEn = _cursor.getColumnIndexOrThrow("Name_en");
      final int _cursorIndexOfNameFr = _cursor.getColumnIndexOrThrow("Name_fr");
      final int _cursorIndexOfTypeTextEn = _cursor.getColumnIndexOrThrow("TypeText_en");
      final int _cursorIndexOfTypeTextFr = _cursor.getColumnIndexOrThrow("TypeText_fr");
      final int _cursorIndexOfSearchText = _cursor.getColumnIndexOrThrow("SearchText");
      // The list is sized from the row count so it need not grow while rows are added. An empty
      // table yields an empty list, not null.
      final List<Sora> _result = new ArrayList<Sora>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while(_cursor.moveToNext()) {
        final Sora _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName_ar;
        _tmpName_ar = _cursor.getString(_cursorIndexOfNameAr);
        final int _tmpAyatCount;
        _tmpAyatCount = _cursor.getInt(_cursorIndexOfAyatCount);
        final int _tmpPageNum;
        _tmpPageNum = _cursor.getInt(_cursorIndexOfPageNum);
        final byte _tmpType;
        // Type is read as a short and narrowed to byte, so a stored value outside -128..127 wraps:
        // 200 becomes 200 - 256 = -56.
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final String _tmpTypeText_ar;
        _tmpTypeText_ar = _cursor.getString(_cursorIndexOfTypeTextAr);
        final String _tmpName_en;
        _tmpName_en = _cursor.getString(_cursorIndexOfNameEn);
        final String _tmpName_fr;
        _tmpName_fr = _cursor.getString(_cursorIndexOfNameFr);
        final String _tmpTypeText_en;
        _tmpTypeText_en = _cursor.getString(_cursorIndexOfTypeTextEn);
        final String _tmpTypeText_fr;
        _tmpTypeText_fr = _cursor.getString(_cursorIndexOfTypeTextFr);
        final String _tmpSearchText;
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        // Values are passed by position. Swapping two String arguments would still compile but
        // would put text in the wrong Sora fields, so this order must follow the constructor's
        // parameters.
        _item = new Sora(_tmpId,_tmpName_ar,_tmpAyatCount,_tmpPageNum,_tmpType,_tmpTypeText_ar,_tmpName_en,_tmpName_fr,_tmpTypeText_en,_tmpTypeText_fr,_tmpSearchText);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run whether the method returns or throws, so neither the cursor nor the pooled
      // query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllSoraNames() {
    // Only Name_ar is selected, so it is read at column index 0 with no name lookup.
    final String _sql = "SELECT Name_ar FROM Sora";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on Id equal to the soraID argument and returns null when no row matches.
   */
  @Override
  public Sora getLastSora(int soraID) {
    final String _sql = "SELECT * FROM Sora WHERE Id = ? ORDER BY ID DESC LIMIT 1";
    // The argument count is 1 because the SQL holds a single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite numbers placeholders from 1, so the first ? is bound at index 1. The int argument
    // widens to long without changing its value.
    _statement.bindLong(_argIndex, soraID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfNameAr = _cursor.getColumnIndexOrThrow("Name_ar");
      final int _cursorIndexOfAyatCount = _cursor.getColumnIndexOrThrow("AyatCount");
      final int _cursorIndexOfPageNum = _cursor.getColumnIndexOrThrow("PageNum");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfTypeTextAr = _cursor.getColumnIndexOrThrow("TypeText_ar");
      final int _cursorIndexOfNameEn = _cursor.getColumnIndexOrThrow("Name_en");
      final int _cursorIndexOfNameFr = _cursor.getColumnIndexOrThrow("Name_fr");
      final int _cursorIndexOfTypeTextEn = _cursor.getColumnIndexOrThrow("TypeText_en");
      final int _cursorIndexOfTypeTextFr = _cursor.getColumnIndexOrThrow("TypeText_fr");
      final int _cursorIndexOfSearchText = _cursor.getColumnIndexOrThrow("SearchText");
      final Sora _result;
      // moveToFirst returns false on an empty result, which leads to the null branch. LIMIT 1
      // means at most one row is ever mapped.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName_ar;
        _tmpName_ar = _cursor.getString(_cursorIndexOfNameAr);
        final int _tmpAyatCount;
        _tmpAyatCount = _cursor.getInt(_cursorIndexOfAyatCount);
        final int _tmpPageNum;
        _tmpPageNum = _cursor.getInt(_cursorIndexOfPageNum);
        final byte _tmpType;
        // This is the same narrowing as in getAllSoras, so out-of-range Type values wrap here too.
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final String _tmpTypeText_ar;
        _tmpTypeText_ar = _cursor.getString(_cursorIndexOfTypeTextAr);
        final String _tmpName_en;
        _tmpName_en = _cursor.getString(_cursorIndexOfNameEn);
        final String _tmpName_fr;
        _tmpName_fr = _cursor.getString(_cursorIndexOfNameFr);
        final String _tmpTypeText_en;
        _tmpTypeText_en = _cursor.getString(_cursorIndexOfTypeTextEn);
        final String _tmpTypeText_fr;
        _tmpTypeText_fr = _cursor.getString(_cursorIndexOfTypeTextFr);
        final String _tmpSearchText;
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        _result = new Sora(_tmpId,_tmpName_ar,_tmpAyatCount,_tmpPageNum,_tmpType,_tmpTypeText_ar,_tmpName_en,_tmpName_fr,_tmpTypeText_en,_tmpTypeText_fr,_tmpSearchText);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on Id equal to the soraID argument and returns null when no row matches. Only the first
   * row of the result is mapped.
   */
  @Override
  public Sora getFirstSora(int soraID) {
    // This query differs from getLastSora's only in the sort direction.
    final String _sql = "SELECT * FROM Sora WHERE Id = ? ORDER BY ID ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soraID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfNameAr = _cursor.getColumnIndexOrThrow("Name_ar");
      final int _cursorIndexOfAyatCount = _cursor.getColumnIndexOrThrow("AyatCount");
      final int _cursorIndexOfPageNum = _cursor.getColumnIndexOrThrow("PageNum");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfTypeTextAr = _cursor.getColumnIndexOrThrow("TypeText_ar");
      final int _cursorIndexOfNameEn = _cursor.getColumnIndexOrThrow("Name_en");
      final int _cursorIndexOfNameFr = _cursor.getColumnIndexOrThrow("Name_fr");
      final int _cursorIndexOfTypeTextEn = _cursor.getColumnIndexOrThrow("TypeText_en");
      final int _cursorIndexOfTypeTextFr = _cursor.getColumnIndexOrThrow("TypeText_fr");
      final int _cursorIndexOfSearchText = _cursor.getColumnIndexOrThrow("SearchText");
      final Sora _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName_ar;
        _tmpName_ar = _cursor.getString(_cursorIndexOfNameAr);
        final int _tmpAyatCount;
        _tmpAyatCount = _cursor.getInt(_cursorIndexOfAyatCount);
        final int _tmpPageNum;
        _tmpPageNum = _cursor.getInt(_cursorIndexOfPageNum);
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final String _tmpTypeText_ar;
        _tmpTypeText_ar = _cursor.getString(_cursorIndexOfTypeTextAr);
        final String _tmpName_en;
        _tmpName_en = _cursor.getString(_cursorIndexOfNameEn);
        final String _tmpName_fr;
        _tmpName_fr = _cursor.getString(_cursorIndexOfNameFr);
        final String _tmpTypeText_en;
        _tmpTypeText_en = _cursor.getString(_cursorIndexOfTypeTextEn);
        final String _tmpTypeText_fr;
        _tmpTypeText_fr = _cursor.getString(_cursorIndexOfTypeTextFr);
        final String _tmpSearchText;
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        _result = new Sora(_tmpId,_tmpName_ar,_tmpAyatCount,_tmpPageNum,_tmpType,_tmpTypeText_ar,_tmpName_en,_tmpName_fr,_tmpTypeText_en,_tmpTypeText_fr,_tmpSearchText);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Sora getSoraByID(int SoraID) {
    // There is no LIMIT, so if several rows matched this Id, moveToFirst below would map only the
    // first and ignore the rest.
    final String _sql = "SELECT * FROM Sora WHERE Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument widens to long for bindLong without changing its value.
    _statement.bindLong(_argIndex, SoraID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfNameAr = _cursor.getColumnIndexOrThrow("Name_ar");
      final int _cursorIndexOfAyatCount = _cursor.getColumnIndexOrThrow("AyatCount");
      final int _cursorIndexOfPageNum = _cursor.getColumnIndexOrThrow("PageNum");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfTypeTextAr = _cursor.getColumnIndexOrThrow("TypeText_ar");
      final int _cursorIndexOfNameEn = _cursor.getColumnIndexOrThrow("Name_en");
      final int _cursorIndexOfNameFr = _cursor.getColumnIndexOrThrow("Name_fr");
      final int _cursorIndexOfTypeTextEn = _cursor.getColumnIndexOrThrow("TypeText_en");
      final int _cursorIndexOfTypeTextFr = _cursor.getColumnIndexOrThrow("TypeText_fr");
      final int _cursorIndexOfSearchText = _cursor.getColumnIndexOrThrow("SearchText");
      final Sora _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName_ar;
        _tmpName_ar = _cursor.getString(_cursorIndexOfNameAr);
        final int _tmpAyatCount;
        _tmpAyatCount = _cursor.getInt(_cursorIndexOfAyatCount);
        final int _tmpPageNum;
        _tmpPageNum = _cursor.getInt(_cursorIndexOfPageNum);
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        final String _tmpTypeText_ar;
        _tmpTypeText_ar = _cursor.getString(_cursorIndexOfTypeTextAr);
        final String _tmpName_en;
        _tmpName_en = _cursor.getString(_cursorIndexOfNameEn);
        final String _tmpName_fr;
        _tmpName_fr = _cursor.getString(_cursorIndexOfNameFr);
        final String _tmpTypeText_en;
        _tmpTypeText_en = _cursor.getString(_cursorIndexOfTypeTextEn);
        final String _tmpTypeText_fr;
        _tmpTypeText_fr = _cursor.getString(_cursorIndexOfTypeTextFr);
        final String _tmpSearchText;
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        _result = new Sora(_tmpId,_tmpName_ar,_tmpAyatCount,_tmpPageNum,_tmpType,_tmpTypeText_ar,_tmpName_en,_tmpName_fr,_tmpTypeText_en,_tmpTypeText_fr,_tmpSearchText);
      } else {
        // Callers get null when no row has this Id and must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
