/*
 * Stores and reads per-day progress rows of a khatma through Room on a shared RoomDatabase. The
 * constructor builds one insert adapter and one shared delete statement, and every call reuses
 * them. Writes run inside a transaction that is committed only after the statement succeeds. Each
 * read acquires a pooled query, binds its arguments, walks a Cursor, maps columns by name into
 * model objects, and frees the cursor and query in a finally block. The reads cover rows for one
 * khatma, the average progress of one day, and per-day averages across a date range.
 */
package com.torrador.werdy.db.dao.user;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrador.werdy.db.model.user.KhatmaDailyProgress;
import com.torrador.werdy.db.model.user.OverallProgress;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class KhamtaDailyProgressDao_Impl implements KhamtaDailyProgressDao {
  private final RoomDatabase db;

  /**
   * Uses INSERT OR REPLACE, so a row that collides with an existing key overwrites it rather than
   * failing the batch.
   */
  private final EntityInsertionAdapter __insertionAdapterOfKhatmaDailyProgress;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProgressOfKhatma;

  public KhamtaDailyProgressDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfKhatmaDailyProgress = new EntityInsertionAdapter<KhatmaDailyProgress>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `KhatmaDailyProgress`(`khatmaId`,`dayIndex`,`dayDate`,`progress`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KhatmaDailyProgress value) {
        stmt.bindLong(1, value.getKhatmaId());
        stmt.bindLong(2, value.getDayIndex());
        stmt.bindLong(3, value.getDayDate());
        // Progress is a nullable Float; null becomes SQL NULL, which getKhatmaDailyProgress reads
        // back as null and which AVG leaves out.
        if (value.getProgress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getProgress());
        }
      }
    };
    // Compiled once and shared; each call must acquire it and then release it, so the bound
    // argument of one call never leaks into the next.
    this.__preparedStmtOfDeleteProgressOfKhatma = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "delete from KhatmaDailyProgress where khatmaId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertkhatmaDailyProgress(KhatmaDailyProgress... kdp) {
    // All varargs rows go in one transaction, so a failure on any row rolls back the whole batch.
    db.beginTransaction();
    try {
      __insertionAdapterOfKhatmaDailyProgress.insert(kdp);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteProgressOfKhatma(int khatmaID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProgressOfKhatma.acquire();
    db.beginTransaction();
    try {
      _stmt.bindLong(1, khatmaID);
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after endTransaction inside finally, so the statement goes back to the pool even
      // when the delete throws.
      __preparedStmtOfDeleteProgressOfKhatma.release(_stmt);
    }
  }

  @Override
  public List<KhatmaDailyProgress> getKhatmaDailyProgress(int khatmaId) {
    final String _sql = "SELECT * FROM KhatmaDailyProgress WHERE khatmaId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, khatmaId);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfKhatmaId = _cursor.getColumnIndexOrThrow("khatmaId");
      final int _cursorIndexOfDayIndex = _cursor.getColumnIndexOrThrow("dayIndex");
      final int _cursorIndexOfDayDate = _cursor.getColumnIndexOrThrow("dayDate");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      // getCount presizes the list to the number of matching rows; no match gives an empty list,
      // never null.
      final List<KhatmaDailyProgress> _result = new ArrayList<KhatmaDailyProgress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KhatmaDailyProgress _item;
        final int _tmpKhatmaId;
        _tmpKhatmaId = _cursor.getInt(_cursorIndexOfKhatmaId);
        final int _tmpDayIndex;
        _tmpDayIndex = _cursor.getInt(_cursorIndexOfDayIndex);
        final long _tmpDayDate;
        _tmpDayDate = _cursor.getLong(_cursorIndexOfDayDate);
        final Float _tmpProgress;
        // NULL is checked first so a missing progress stays null instead of being read as a
        // number.
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        _item = new KhatmaDailyProgress(_tmpKhatmaId,_tmpDayIndex,_tmpDayDate,_tmpProgress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public float getDailyOverallAvgProgress(long today) {
    // AVG skips NULL progress values in both the sum and the count, so day rows of 0.5, 1.0 and
    // NULL average to 0.75.
    final String _sql = "SELECT AVG(progress) FROM KhatmaDailyProgress WHERE dayDate = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, today);
    final Cursor _cursor = db.query(_statement);
    try {
      final float _result;
      // An aggregate query yields one row even when no row matches the day, so the 0.0 branch is
      // only a fallback.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0.0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OverallProgress> getWeeklyOverallProgress(long firstDayInWeek, long lastDayInWeek) {
    // BETWEEN includes both bounds and GROUP BY yields one row per distinct dayDate, so rows (d1,
    // 0.2), (d1, 0.4) and (d2, 0.6) become (d1, 0.3) and (d2, 0.6); with no ORDER BY, row order is
    // left to SQLite.
    final String _sql = "SELECT dayDate,AVG(progress) as progress FROM KhatmaDailyProgress WHERE dayDate BETWEEN ? AND ?  GROUP BY dayDate ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, firstDayInWeek);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastDayInWeek);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfDayDate = _cursor.getColumnIndexOrThrow("dayDate");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final List<OverallProgress> _result = new ArrayList<OverallProgress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OverallProgress _item;
        final String _tmpDayDate;
        // dayDate is bound as a long but read as text, so SQLite returns the integer in its
        // decimal string form.
        _tmpDayDate = _cursor.getString(_cursorIndexOfDayDate);
        final float _tmpProgress;
        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        // The constructor takes progress first and the date second, the reverse of the SELECT
        // column order.
        _item = new OverallProgress(_tmpProgress,_tmpDayDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
