/*
 * Reads rows of the Quran table through a RoomDatabase and turns them into Quran objects, lists of
 * rows, lists of IDs or counts. Every method takes the same path: acquire a pooled RoomSQLiteQuery
 * sized to its placeholders, bind the arguments by one-based index, run it through the shared
 * database handle, map the cursor, then close the cursor and release the statement in a finally
 * block. Row mapping looks up each of the twelve column indexes by name once, then reads each row
 * with those indexes and passes the values by position to the Quran constructor. No state is
 * shared beyond the database handle, so the methods can be called in any order.
 */
package com.torrador.werdy.db.dao.quran;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.torrador.werdy.db.model.quran.Quran;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements QuranDao with hand-written cursor mapping; every query here is a SELECT, so results
 * depend only on what the table already holds.
 */
public final class QuranDao_Impl implements QuranDao {
  /**
   * Database handle that every query runs against; it is set once in the constructor and never
   * replaced.
   */
  private final RoomDatabase __db;

  /**
   * Only stores the handle and runs no query, so schema problems such as a missing column first
   * surface on a method call, as the exception from getColumnIndexOrThrow.
   */
  public QuranDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns every row of the table as a list built fully in memory, in whatever order SQLite
   * yields, since the query has no ORDER BY. An empty table gives an empty list, not null.
   */
  @Override
  public List<Quran> getAllAyat() {
    final String _sql = "SELECT * FROM Quran";
    // The second argument is the number of ? placeholders, zero here because the query takes no
    // parameters; the statement comes from a shared pool and goes back through release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by column name once, before the loop, so a renamed or dropped column
      // throws IllegalArgumentException here instead of returning wrong data.
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraNum = _cursor.getColumnIndexOrThrow("SoraNum");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNum = _cursor.getColumnIndexOrThrow("PageNum");
      final int _cursorIndexOfSoraNameAr = _cursor.getColumnIndexOrThrow("SoraName_ar");
      final int _cursorIndexOfAyaDiac = _cursor.getColumnIndexOrThrow("AyaDiac");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final int _cursorIndexOfPartNum = _cursor.getColumnIndexOrThrow("PartNum");
      final int _cursorIndexOfAyaUserNote = _cursor.getColumnIndexOrThrow("AyaUserNote");
      final int _cursorIndexOfSoraNameEn = _cursor.getColumnIndexOrThrow("SoraName_En");
      final int _cursorIndexOfSearchText = _cursor.getColumnIndexOrThrow("SearchText");
      final int _cursorIndexOfQuarterNum = _cursor.getColumnIndexOrThrow("QuarterNum");
      // Pre-sizing with getCount keeps the list from regrowing while rows are added; for an empty
      // table getCount is 0 and the loop below never runs.
      final List<Quran> _result = new ArrayList<Quran>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop stops after the last row.
      while(_cursor.moveToNext()) {
        final Quran _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpSoraNum;
        _tmpSoraNum = _cursor.getInt(_cursorIndexOfSoraNum);
        final int _tmpAyaNum;
        _tmpAyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        final String _tmpPageNum;
        // PageNum is read as a String while the other Num columns are read as ints; each read
        // method must match the type the Quran constructor takes in that position.
        _tmpPageNum = _cursor.getString(_cursorIndexOfPageNum);
        final String _tmpSoraNameAr;
        _tmpSoraNameAr = _cursor.getString(_cursorIndexOfSoraNameAr);
        final String _tmpAyaDiac;
        _tmpAyaDiac = _cursor.getString(_cursorIndexOfAyaDiac);
        final String _tmpAyaNoDiac;
        _tmpAyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        final int _tmpPartNum;
        _tmpPartNum = _cursor.getInt(_cursorIndexOfPartNum);
        final String _tmpAyaUserNote;
        _tmpAyaUserNote = _cursor.getString(_cursorIndexOfAyaUserNote);
        final String _tmpSoraNameEn;
        _tmpSoraNameEn = _cursor.getString(_cursorIndexOfSoraNameEn);
        final String _tmpSearchText;
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        final int _tmpQuarterNum;
        _tmpQuarterNum = _cursor.getInt(_cursorIndexOfQuarterNum);
        // Arguments are positional, so their order must match the Quran constructor exactly;
        // swapping two int values such as SoraNum and AyaNum would still compile and silently mix
        // them up.
        _item = new Quran(_tmpID,_tmpSoraNum,_tmpAyaNum,_tmpPageNum,_tmpSoraNameAr,_tmpAyaDiac,_tmpAyaNoDiac,_tmpPartNum,_tmpAyaUserNote,_tmpSoraNameEn,_tmpSearchText,_tmpQuarterNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement runs even when mapping throws; release
      // returns the RoomSQLiteQuery to its pool, so the statement must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the highest ID in the given quarter, or null if the quarter has no rows.
   * For example, if quarter 5 holds IDs 40 through 52, descending order puts 52 first and LIMIT 1
   * keeps only that row.
   */
  @Override
  public Quran getLastQuraterAya(int qNum) {
    final String _sql = "SELECT * FROM Quran WHERE QuarterNum = ? ORDER BY ID DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1, and the int argument widens to long for bindLong.
    _statement.bindLong(_argIndex, qNum);
    // From this call on the cursor is open, and the finally block below is what closes it on both
    // the normal and the exception path.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraNum = _cursor.getColumnIndexOrThrow("SoraNum");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNum = _cursor.getColumnIndexOrThrow("PageNum");
      final int _cursorIndexOfSoraNameAr = _cursor.getColumnIndexOrThrow("SoraName_ar");
      final int _cursorIndexOfAyaDiac = _cursor.getColumnIndexOrThrow("AyaDiac");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final int _cursorIndexOfPartNum = _cursor.getColumnIndexOrThrow("PartNum");
      final int _cursorIndexOfAyaUserNote = _cursor.getColumnIndexOrThrow("AyaUserNote");
      final int _cursorIndexOfSoraNameEn = _cursor.getColumnIndexOrThrow("SoraName_En");
      final int _cursorIndexOfSearchText = _cursor.getColumnIndexOrThrow("SearchText");
      final int _cursorIndexOfQuarterNum = _cursor.getColumnIndexOrThrow("QuarterNum");
      final Quran _result;
      // moveToFirst is false only when no row matched, which is the single case in which this
      // method returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpSoraNum;
        _tmpSoraNum = _cursor.getInt(_cursorIndexOfSoraNum);
        final int _tmpAyaNum;
        _tmpAyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        final String _tmpPageNum;
        _tmpPageNum = _cursor.getString(_cursorIndexOfPageNum);
        final String _tmpSoraNameAr;
        _tmpSoraNameAr = _cursor.getString(_cursorIndexOfSoraNameAr);
        final String _tmpAyaDiac;
        _tmpAyaDiac = _cursor.getString(_cursorIndexOfAyaDiac);
        final String _tmpAyaNoDiac;
        _tmpAyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        final int _tmpPartNum;
        _tmpPartNum = _cursor.getInt(_cursorIndexOfPartNum);
        final String _tmpAyaUserNote;
        _tmpAyaUserNote = _cursor.getString(_cursorIndexOfAyaUserNote);
        final String _tmpSoraNameEn;
        _tmpSoraNameEn = _cursor.getString(_cursorIndexOfSoraNameEn);
        final String _tmpSearchText;
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        final int _tmpQuarterNum;
        _tmpQuarterNum = _cursor.getInt(_cursorIndexOfQuarterNum);
        _result = new Quran(_tmpID,_tmpSoraNum,_tmpAyaNum,_tmpPageNum,_tmpSoraNameAr,_tmpAyaDiac,_tmpAyaNoDiac,_tmpPartNum,_tmpAyaUserNote,_tmpSoraNameEn,_tmpSearchText,_tmpQuarterNum);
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
   * Mirrors getLastQuraterAya with ascending order: for a quarter holding IDs 40 through 52 it
   * returns the row with ID 40, and null for a quarter with no rows.
   */
  @Override
  public Quran getFirstQuraterAya(int qNum) {
    final String _sql = "SELECT * FROM Quran WHERE QuarterNum = ? ORDER BY ID ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, qNum);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraNum = _cursor.getColumnIndexOrThrow("SoraNum");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNum = _cursor.getColumnIndexOrThrow("PageNum");
      final int _cursorIndexOfSoraNameAr = _cursor.getColumnIndexOrThrow("SoraName_ar");
      final int _cursorIndexOfAyaDiac = _cursor.getColumnIndexOrThrow("AyaDiac");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final int _cursorIndexOfPartNum = _cursor.getColumnIndexOrThrow("PartNum");
      final int _cursorIndexOfAyaUserNote = _cursor.getColumnIndexOrThrow("AyaUserNote");
      final int _cursorIndexOfSoraNameEn = _cursor.getColumnIndexOrThrow("SoraName_En");
      final int _cursorIndexOfSearchText = _cursor.getColumnIndexOrThrow("SearchText");
      final int _cursorIndexOfQuarterNum = _cursor.getColumnIndexOrThrow("QuarterNum");
      final Quran _result;
      // LIMIT 1 leaves at most one row, so moving to the first row is enough and no loop is
      // needed.
      if (_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpSoraNum;
        _tmpSoraNum = _cursor.getInt(_cursorIndexOfSoraNum);
        final int _tmpAyaNum;
        _tmpAyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        final String _tmpPageNum;
        _tmpPageNum = _cursor.getString(_cursorIndexOfPageNum);
        final String _tmpSoraNameAr;
        _tmpSoraNameAr = _cursor.getString(_cursorIndexOfSoraNameAr);
        final String _tmpAyaDiac;
        _tmpAyaDiac = _cursor.getString(_cursorIndexOfAyaDiac);
        final String _tmpAyaNoDiac;
        _tmpAyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        final int _tmpPartNum;
        _tmpPartNum = _cursor.getInt(_cursorIndexOfPartNum);
        final String _tmpAyaUserNote;
        _tmpAyaUserNote = _cursor.getString(_cursorIndexOfAyaUserNote);
        final String _tmpSoraNameEn;
        _tmpSoraNameEn = _cursor.getString(_cursorIndexOfSoraNameEn);
        final String _tmpSearchText;
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        final int _tmpQuarterNum;
        _tmpQuarterNum = _cursor.getInt(_cursorIndexOfQuarterNum);
        _result = new Quran(_tmpID,_tmpSoraNum,_tmpAyaNum,_tmpPageNum,_tmpSoraNameAr,_tmpAyaDiac,_tmpAyaNoDiac,_tmpPartNum,_tmpAyaUserNote,_tmpSoraNameEn,_tmpSearchText,_tmpQuarterNum);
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
   * Looks up one row by ID with a long parameter and returns null if no row has that ID. If
   * several rows shared an ID, only the one the cursor yields first would be returned.
   */
  @Override
  public Quran getQuranById(long _id) {
    final String _sql = "SELECT * FROM Quran WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, _id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraNum = _cursor.getColumnIndexOrThrow("SoraNum");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNum = _cursor.getColumnIndexOrThrow("PageNum");
      final int _cursorIndexOfSoraNameAr = _cursor.getColumnIndexOrThrow("SoraName_ar");
      final int _cursorIndexOfAyaDiac = _cursor.getColumnIndexOrThrow("AyaDiac");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final int _cursorIndexOfPartNum = _cursor.getColumnIndexOrThrow("PartNum");
      final int _cursorIndexOfAyaUserNote = _cursor.getColumnIndexOrThrow("AyaUserNote");
      final int _cursorIndexOfSoraNameEn = _cursor.getColumnIndexOrThrow("SoraName_En");
      final int _cursorIndexOfSearchText = _cursor.getColumnIndexOrThrow("SearchText");
      final int _cursorIndexOfQuarterNum = _cursor.getColumnIndexOrThrow("QuarterNum");
      final Quran _result;
      if (_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpSoraNum;
        _tmpSoraNum = _cursor.getInt(_cursorIndexOfSoraNum);
        final int _tmpAyaNum;
        _tmpAyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        final String _tmpPageNum;
        _tmpPageNum = _cursor.getString(_cursorIndexOfPageNum);
        final String _tmpSoraNameAr;
        _tmpSoraNameAr = _cursor.getString(_cursorIndexOfSoraNameAr);
        final String _tmpAyaDiac;
        _tmpAyaDiac = _cursor.getString(_cursorIndexOfAyaDiac);
        final String _tmpAyaNoDiac;
        _tmpAyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        final int _tmpPartNum;
        _tmpPartNum = _cursor.getInt(_cursorIndexOfPartNum);
        final String _tmpAyaUserNote;
        _tmpAyaUserNote = _cursor.getString(_cursorIndexOfAyaUserNote);
        final String _tmpSoraNameEn;
        _tmpSoraNameEn = _cursor.getString(_cursorIndexOfSoraNameEn);
        final String _tmpSearchText;
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        final int _tmpQuarterNum;
        _tmpQuarterNum = _cursor.getInt(_cursorIndexOfQuarterNum);
        _result = new Quran(_tmpID,_tmpSoraNum,_tmpAyaNum,_tmpPageNum,_tmpSoraNameAr,_tmpAyaDiac,_tmpAyaNoDiac,_tmpPartNum,_tmpAyaUserNote,_tmpSoraNameEn,_tmpSearchText,_tmpQuarterNum);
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
   * The rows come back in whatever order SQLite returns them, because the query has no ORDER BY.
   */
  @Override
  public List<Quran> getAyatInRange(int quarterFrom, int quarterTo) {
    // BETWEEN includes both ends, so from 3 to 5 returns rows with QuarterNum 3, 4 and 5. If
    // quarterFrom is greater than quarterTo nothing matches and the list is empty. Both bounds
    // are compared against QuarterNum.
    final String _sql = "SELECT * FROM Quran WHERE QuarterNum BETWEEN ? AND?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The first placeholder takes the lower bound and the second the upper bound; passing them
    // swapped at the call site empties the result.
    _statement.bindLong(_argIndex, quarterFrom);
    _argIndex = 2;
    _statement.bindLong(_argIndex, quarterTo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraNum = _cursor.getColumnIndexOrThrow("SoraNum");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNum = _cursor.getColumnIndexOrThrow("PageNum");
      final int _cursorIndexOfSoraNameAr = _cursor.getColumnIndexOrThrow("SoraName_ar");
      final int _cursorIndexOfAyaDiac = _cursor.getColumnIndexOrThrow("AyaDiac");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final int _cursorIndexOfPartNum = _cursor.getColumnIndexOrThrow("PartNum");
      final int _cursorIndexOfAyaUserNote = _cursor.getColumnIndexOrThrow("AyaUserNote");
      final int _cursorIndexOfSoraNameEn = _cursor.getColumnIndexOrThrow("SoraName_En");
      final int _cursorIndexOfSearchText = _cursor.getColumnIndexOrThrow("SearchText");
      final int _cursorIndexOfQuarterNum = _cursor.getColumnIndexOrThrow("QuarterNum");
      // The list is sized to the number of matching rows, so an empty range still returns an empty
      // list rather than null.
      final List<Quran> _result = new ArrayList<Quran>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quran _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpSoraNum;
        _tmpSoraNum = _cursor.getInt(_cursorIndexOfSoraNum);
        final int _tmpAyaNum;
        _tmpAyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        final String _tmpPageNum;
        _tmpPageNum = _cursor.getString(_cursorIndexOfPageNum);
        final String _tmpSoraNameAr;
        _tmpSoraNameAr = _cursor.getString(_cursorIndexOfSoraNameAr);
        final String _tmpAyaDiac;
        _tmpAyaDiac = _cursor.getString(_cursorIndexOfAyaDiac);
        final String _tmpAyaNoDiac;
        _tmpAyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        final int _tmpPartNum;
        _tmpPartNum = _cursor.getInt(_cursorIndexOfPartNum);
        final String _tmpAyaUserNote;
        _tmpAyaUserNote = _cursor.getString(_cursorIndexOfAyaUserNote);
        final String _tmpSoraNameEn;
        _tmpSoraNameEn = _cursor.getString(_cursorIndexOfSoraNameEn);
        final String _tmpSearchText;
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        final int _tmpQuarterNum;
        _tmpQuarterNum = _cursor.getInt(_cursorIndexOfQuarterNum);
        _item = new Quran(_tmpID,_tmpSoraNum,_tmpAyaNum,_tmpPageNum,_tmpSoraNameAr,_tmpAyaDiac,_tmpAyaNoDiac,_tmpPartNum,_tmpAyaUserNote,_tmpSoraNameEn,_tmpSearchText,_tmpQuarterNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows of one sora whose AyaNum is at most ayaNum. For soraNum 2 and ayaNum 7, the
   * rows of sora 2 with AyaNum 1 through 7 are counted, which gives 7 when each of those numbers
   * appears once; an ayaNum below the smallest AyaNum gives 0.
   */
  @Override
  public int getAyatCountCompleted(int ayaNum, int soraNum) {
    final String _sql = "SELECT COUNT(*) FROM Quran WHERE AyaNum <= ? AND SoraNum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ayaNum);
    _argIndex = 2;
    _statement.bindLong(_argIndex, soraNum);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields exactly one row even when nothing matches, so the 0 fallback covers only
      // an empty cursor, and a sora with no rows already reads as 0 here.
      if (_cursor.moveToFirst()) {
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

  /**
   * Uses the same filter as getAyatCountCompleted but returns the matching IDs, so on unchanged
   * data the list size equals that count. There is no ORDER BY, so callers must not rely on the
   * IDs being in ascending order.
   */
  @Override
  public List<Integer> getAyatIDsCompleted(int ayaNum, int soraNum) {
    final String _sql = "SELECT ID FROM Quran WHERE AyaNum <= ? AND SoraNum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ayaNum);
    _argIndex = 2;
    _statement.bindLong(_argIndex, soraNum);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL ID is kept as a null element instead of being read through getInt, so the list
        // can hold nulls and unboxing an element needs a null check.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts all rows with the given SoraNum, and a sora number with no rows gives 0. The lower-case
   * Where works because SQL keywords are case-insensitive, and the query is the same one
   * getAyatCountInSora runs.
   */
  @Override
  public int getSoraAyatCount(int soraNum) {
    final String _sql = "SELECT COUNT(*) FROM Quran Where SoraNum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soraNum);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
  public int getAyatCountInRange(int quarterFrom, int quarterTo) {
    // Count counterpart of getAyatInRange with the same inclusive bounds. When quarterFrom is
    // greater than quarterTo the count is 0.
    final String _sql = "SELECT COUNT(*) FROM Quran WHERE QuarterNum BETWEEN ? AND?";
    // The two placeholders are bound in order as lower and then upper bound, so a count over
    // quarters 3 to 5 equals the size of getAyatInRange(3, 5) on the same data.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quarterFrom);
    _argIndex = 2;
    _statement.bindLong(_argIndex, quarterTo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  /**
   * Counts the rows in a single quarter; the result equals getAyatCountInRange(qNum, qNum), since
   * BETWEEN with equal bounds matches only that one value.
   */
  @Override
  public int getAyatCountInQuarter(int qNum) {
    final String _sql = "SELECT COUNT(*) FROM Quran WHERE QuarterNum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, qNum);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  /**
   * Runs the same count as getSoraAyatCount, so both return the same number for any soraNum.
   */
  @Override
  public int getAyatCountInSora(int soraNum) {
    final String _sql = "SELECT COUNT(*) FROM Quran WHERE SoraNum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soraNum);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  /**
   * Runs the same lookup as getQuranById and returns the full Quran row, not just the aya number,
   * but it binds an int ID, so it cannot reach IDs beyond the int range. It returns null when no
   * row has that ID.
   */
  @Override
  public Quran getAyaNumById(int _id) {
    final String _sql = "SELECT * FROM Quran WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, _id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraNum = _cursor.getColumnIndexOrThrow("SoraNum");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNum = _cursor.getColumnIndexOrThrow("PageNum");
      final int _cursorIndexOfSoraNameAr = _cursor.getColumnIndexOrThrow("SoraName_ar");
      final int _cursorIndexOfAyaDiac = _cursor.getColumnIndexOrThrow("AyaDiac");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final int _cursorIndexOfPartNum = _cursor.getColumnIndexOrThrow("PartNum");
      final int _cursorIndexOfAyaUserNote = _cursor.getColumnIndexOrThrow("AyaUserNote");
      final int _cursorIndexOfSoraNameEn = _cursor.getColumnIndexOrThrow("SoraName_En");
      final int _cursorIndexOfSearchText = _cursor.getColumnIndexOrThrow("SearchText");
      final int _cursorIndexOfQuarterNum = _cursor.getColumnIndexOrThrow("QuarterNum");
      final Quran _result;
      if (_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpSoraNum;
        _tmpSoraNum = _cursor.getInt(_cursorIndexOfSoraNum);
        final int _tmpAyaNum;
        _tmpAyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        final String _tmpPageNum;
        _tmpPageNum = _cursor.getString(_cursorIndexOfPageNum);
        final String _tmpSoraNameAr;
        _tmpSoraNameAr = _cursor.getString(_cursorIndexOfSoraNameAr);
        final String _tmpAyaDiac;
        _tmpAyaDiac = _cursor.getString(_cursorIndexOfAyaDiac);
        final String _tmpAyaNoDiac;
        _tmpAyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        final int _tmpPartNum;
        _tmpPartNum = _cursor.getInt(_cursorIndexOfPartNum);
        final String _tmpAyaUserNote;
        _tmpAyaUserNote = _cursor.getString(_cursorIndexOfAyaUserNote);
        final String _tmpSoraNameEn;
        _tmpSoraNameEn = _cursor.getString(_cursorIndexOfSoraNameEn);
        final String _tmpSearchText;
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        final int _tmpQuarterNum;
        _tmpQuarterNum = _cursor.getInt(_cursorIndexOfQuarterNum);
        _result = new Quran(_tmpID,_tmpSoraNum,_tmpAyaNum,_tmpPageNum,_tmpSoraNameAr,_tmpAyaDiac,_tmpAyaNoDiac,_tmpPartNum,_tmpAyaUserNote,_tmpSoraNameEn,_tmpSearchText,_tmpQuarterNum);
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
   * Finds the row with this AyaNum in this sora, or null if there is none. With no ORDER BY, if
   * several rows matched the same pair, which one moveToFirst lands on is left to SQLite.
   */
  @Override
  public Quran getAyaObjectInSora(int ayaNum, int soraNum) {
    final String _sql = "SELECT * FROM Quran WHERE AyaNum = ? AND SoraNum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ayaNum);
    _argIndex = 2;
    _statement.bindLong(_argIndex, soraNum);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraNum = _cursor.getColumnIndexOrThrow("SoraNum");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNum = _cursor.getColumnIndexOrThrow("PageNum");
      final int _cursorIndexOfSoraNameAr = _cursor.getColumnIndexOrThrow("SoraName_ar");
      final int _cursorIndexOfAyaDiac = _cursor.getColumnIndexOrThrow("AyaDiac");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final int _cursorIndexOfPartNum = _cursor.getColumnIndexOrThrow("PartNum");
      final int _cursorIndexOfAyaUserNote = _cursor.getColumnIndexOrThrow("AyaUserNote");
      final int _cursorIndexOfSoraNameEn = _cursor.getColumnIndexOrThrow("SoraName_En");
      final int _cursorIndexOfSearchText = _cursor.getColumnIndexOrThrow("SearchText");
      final int _cursorIndexOfQuarterNum = _cursor.getColumnIndexOrThrow("QuarterNum");
      final Quran _result;
      if (_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpSoraNum;
        _tmpSoraNum = _cursor.getInt(_cursorIndexOfSoraNum);
        final int _tmpAyaNum;
        _tmpAyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        final String _tmpPageNum;
        _tmpPageNum = _cursor.getString(_cursorIndexOfPageNum);
        final String _tmpSoraNameAr;
        _tmpSoraNameAr = _cursor.getString(_cursorIndexOfSoraNameAr);
        final String _tmpAyaDiac;
        _tmpAyaDiac = _cursor.getString(_cursorIndexOfAyaDiac);
        final String _tmpAyaNoDiac;
        _tmpAyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        final int _tmpPartNum;
        _tmpPartNum = _cursor.getInt(_cursorIndexOfPartNum);
        final String _tmpAyaUserNote;
        _tmpAyaUserNote = _cursor.getString(_cursorIndexOfAyaUserNote);
        final String _tmpSoraNameEn;
        _tmpSoraNameEn = _cursor.getString(_cursorIndexOfSoraNameEn);
        final String _tmpSearchText;
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        final int _tmpQuarterNum;
        _tmpQuarterNum = _cursor.getInt(_cursorIndexOfQuarterNum);
        _result = new Quran(_tmpID,_tmpSoraNum,_tmpAyaNum,_tmpPageNum,_tmpSoraNameAr,_tmpAyaDiac,_tmpAyaNoDiac,_tmpPartNum,_tmpAyaUserNote,_tmpSoraNameEn,_tmpSearchText,_tmpQuarterNum);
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
   * Returns the full rows behind getAyatCountCompleted and getAyatIDsCompleted, using the same
   * filter and the same unordered result. For soraNum 2 and ayaNum 3 it returns the rows of sora 2
   * with AyaNum up to 3, such as 1, 2 and 3 when those exist.
   */
  @Override
  public List<Quran> getAllAyatPerSoraTillAyaNum(int ayaNum, int soraNum) {
    final String _sql = "SELECT * FROM Quran WHERE AyaNum <= ? AND SoraNum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ayaNum);
    _argIndex = 2;
    _statement.bindLong(_argIndex, soraNum);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraNum = _cursor.getColumnIndexOrThrow("SoraNum");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNum = _cursor.getColumnIndexOrThrow("PageNum");
      final int _cursorIndexOfSoraNameAr = _cursor.getColumnIndexOrThrow("SoraName_ar");
      final int _cursorIndexOfAyaDiac = _cursor.getColumnIndexOrThrow("AyaDiac");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final int _cursorIndexOfPartNum = _cursor.getColumnIndexOrThrow("PartNum");
      final int _cursorIndexOfAyaUserNote = _cursor.getColumnIndexOrThrow("AyaUserNote");
      final int _cursorIndexOfSoraNameEn = _cursor.getColumnIndexOrThrow("SoraName_En");
      final int _cursorIndexOfSearchText = _cursor.getColumnIndexOrThrow("SearchText");
      final int _cursorIndexOfQuarterNum = _cursor.getColumnIndexOrThrow("QuarterNum");
      final List<Quran> _result = new ArrayList<Quran>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quran _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpSoraNum;
        _tmpSoraNum = _cursor.getInt(_cursorIndexOfSoraNum);
        final int _tmpAyaNum;
        _tmpAyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        final String _tmpPageNum;
        _tmpPageNum = _cursor.getString(_cursorIndexOfPageNum);
        final String _tmpSoraNameAr;
        _tmpSoraNameAr = _cursor.getString(_cursorIndexOfSoraNameAr);
        final String _tmpAyaDiac;
        _tmpAyaDiac = _cursor.getString(_cursorIndexOfAyaDiac);
        final String _tmpAyaNoDiac;
        _tmpAyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        final int _tmpPartNum;
        _tmpPartNum = _cursor.getInt(_cursorIndexOfPartNum);
        final String _tmpAyaUserNote;
        _tmpAyaUserNote = _cursor.getString(_cursorIndexOfAyaUserNote);
        final String _tmpSoraNameEn;
        _tmpSoraNameEn = _cursor.getString(_cursorIndexOfSoraNameEn);
        final String _tmpSearchText;
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        final int _tmpQuarterNum;
        _tmpQuarterNum = _cursor.getInt(_cursorIndexOfQuarterNum);
        _item = new Quran(_tmpID,_tmpSoraNum,_tmpAyaNum,_tmpPageNum,_tmpSoraNameAr,_tmpAyaDiac,_tmpAyaNoDiac,_tmpPartNum,_tmpAyaUserNote,_tmpSoraNameEn,_tmpSearchText,_tmpQuarterNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows whose SoraName_ar matches soraName as a LIKE pattern. In SQLite, ASCII letters
   * compare case-insensitively under LIKE, and % and _ in the argument act as wildcards.
   */
  @Override
  public int getSoraAyatCountByName(String soraName) {
    // The bound value is used as the whole pattern with no wildcards added, so a partial name
    // matches nothing unless the caller includes % itself. Every column is selected although only
    // the row count is used.
    final String _sql = "SELECT * FROM Quran WHERE SoraName_ar LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and LIKE against NULL is never true, so the count comes out as
    // 0.
    if (soraName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, soraName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each matching row is one aya of the sora, so the row count is the ayat count.
      final int _result = _cursor.getCount();
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
