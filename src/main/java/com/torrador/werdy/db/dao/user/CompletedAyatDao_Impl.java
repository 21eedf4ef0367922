/*
 * Stores, changes and queries CompletedAyat rows with khatma_Id, aya_num, sora_num, quarter_num,
 * ayat_count, date_created and Id columns. The constructor builds four helpers once on the shared
 * RoomDatabase. Insert, delete and update adapters bind a CompletedAyat's fields to placeholders,
 * and a reusable statement deletes by khatma_Id. Each write method wraps its work in a
 * transaction, so a batch commits together or not at all. Read methods run one query, map rows by
 * column name, and close the cursor and release the query in finally. The count methods return a
 * single number taken from a SUM or COUNT over the table.
 */
package com.torrador.werdy.db.dao.user;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrador.werdy.db.model.user.CompletedAyat;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CompletedAyatDao_Impl implements CompletedAyatDao {
  private final RoomDatabase __db;

  /**
   * This adapter is built once and reused for every insertCompletedAyat call, binding each element
   * to the same INSERT text.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCompletedAyat;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCompletedAyat;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCompletedAyat;

  /**
   * This delete is reused across calls. Each use must pair acquire with release so that the next
   * call can get it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCompleteAyatOfKhatma;

  public CompletedAyatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompletedAyat = new EntityInsertionAdapter<CompletedAyat>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an Id of 0 into NULL, so a zero Id is not stored as key 0. OR REPLACE
        // removes any existing row that conflicts on a unique key before inserting the new values.
        return "INSERT OR REPLACE INTO `CompletedAyat`(`khatma_Id`,`aya_num`,`sora_num`,`quarter_num`,`ayat_count`,`date_created`,`Id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompletedAyat value) {
        // Placeholder numbers follow the column list in createQuery, from 1 for khatma_Id to 7 for
        // Id. Reordering one side without the other stores values in the wrong columns.
        stmt.bindLong(1, value.getKhatma_Id());
        stmt.bindLong(2, value.getAya_num());
        stmt.bindLong(3, value.getSora_num());
        stmt.bindLong(4, value.getQuarter_num());
        stmt.bindLong(5, value.getAyat_count());
        // date_created is the only object-typed field here. A null value is bound with bindNull
        // rather than passed to bindString.
        if (value.getDate_created() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate_created());
        }
        stmt.bindLong(7, value.getId());
      }
    };
    this.__deletionAdapterOfCompletedAyat = new EntityDeletionOrUpdateAdapter<CompletedAyat>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by Id alone, so every other field of the passed object is ignored. An
        // object whose Id matches no row deletes nothing.
        return "DELETE FROM `CompletedAyat` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompletedAyat value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCompletedAyat = new EntityDeletionOrUpdateAdapter<CompletedAyat>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement and throw. Inside
        // updateCompletedAyat's transaction, that also skips the commit.
        return "UPDATE OR ABORT `CompletedAyat` SET `khatma_Id` = ?,`aya_num` = ?,`sora_num` = ?,`quarter_num` = ?,`ayat_count` = ?,`date_created` = ?,`Id` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompletedAyat value) {
        stmt.bindLong(1, value.getKhatma_Id());
        stmt.bindLong(2, value.getAya_num());
        stmt.bindLong(3, value.getSora_num());
        stmt.bindLong(4, value.getQuarter_num());
        stmt.bindLong(5, value.getAyat_count());
        if (value.getDate_created() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate_created());
        }
        stmt.bindLong(7, value.getId());
        // Parameters 7 and 8 both take getId, so the SET leaves the key unchanged and the WHERE
        // picks the row with that key. An object with no matching row updates nothing and creates
        // nothing.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteCompleteAyatOfKhatma = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lower-case SQL still resolves, because SQLite matches keywords and identifiers
        // regardless of case.
        final String _query = "delete from CompletedAyat where khatma_Id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertCompletedAyat(final CompletedAyat... aya) {
    // If any insert in the batch throws, setTransactionSuccessful is skipped and endTransaction
    // rolls back the rows already inserted. The varargs batch is therefore all or nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompletedAyat.insert(aya);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCompletedAyat(final CompletedAyat... aya) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element and returns the total number of affected
      // rows, which this method discards.
      __deletionAdapterOfCompletedAyat.handleMultiple(aya);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCompletedAyat(final CompletedAyat... aya) {
    __db.beginTransaction();
    try {
      // The update batch follows the same all-or-nothing rule as insertCompletedAyat: one failing
      // row rolls back the earlier ones.
      __updateAdapterOfCompletedAyat.handleMultiple(aya);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCompleteAyatOfKhatma(int KhatmaID) {
    // The statement is acquired before the transaction starts. It is released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCompleteAyatOfKhatma.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, KhatmaID);
      // One statement removes every row for this khatma. Zero matching rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCompleteAyatOfKhatma.release(_stmt);
    }
  }

  @Override
  public List<CompletedAyat> getAllCompleted() {
    final String _sql = "SELECT * FROM CompletedAyat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKhatmaId = _cursor.getColumnIndexOrThrow("khatma_Id");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("aya_num");
      final int _cursorIndexOfSoraNum = _cursor.getColumnIndexOrThrow("sora_num");
      final int _cursorIndexOfQuarterNum = _cursor.getColumnIndexOrThrow("quarter_num");
      final int _cursorIndexOfAyatCount = _cursor.getColumnIndexOrThrow("ayat_count");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("date_created");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      // The list is sized from the row count. An empty table gives an empty list, not null.
      final List<CompletedAyat> _result = new ArrayList<CompletedAyat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CompletedAyat _item;
        final int _tmpKhatma_Id;
        _tmpKhatma_Id = _cursor.getInt(_cursorIndexOfKhatmaId);
        final int _tmpAya_num;
        _tmpAya_num = _cursor.getInt(_cursorIndexOfAyaNum);
        final int _tmpSora_num;
        _tmpSora_num = _cursor.getInt(_cursorIndexOfSoraNum);
        final int _tmpQuarter_num;
        _tmpQuarter_num = _cursor.getInt(_cursorIndexOfQuarterNum);
        final int _tmpAyat_count;
        _tmpAyat_count = _cursor.getInt(_cursorIndexOfAyatCount);
        final String _tmpDate_created;
        _tmpDate_created = _cursor.getString(_cursorIndexOfDateCreated);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Arguments go in by position, with Id last, so this order must follow the CompletedAyat
        // constructor's parameters.
        _item = new CompletedAyat(_tmpKhatma_Id,_tmpAya_num,_tmpSora_num,_tmpQuarter_num,_tmpAyat_count,_tmpDate_created,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CompletedAyat getCompletedAyatCountInSora(int KhId, int SoraID) {
    // There is no ORDER BY or LIMIT. When several rows share this khatma and sora, the one mapped
    // is whichever SQLite returns first.
    final String _sql = "SELECT * FROM CompletedAyat  WHERE khatma_Id = ?  AND sora_num = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, KhId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, SoraID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKhatmaId = _cursor.getColumnIndexOrThrow("khatma_Id");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("aya_num");
      final int _cursorIndexOfSoraNum = _cursor.getColumnIndexOrThrow("sora_num");
      final int _cursorIndexOfQuarterNum = _cursor.getColumnIndexOrThrow("quarter_num");
      final int _cursorIndexOfAyatCount = _cursor.getColumnIndexOrThrow("ayat_count");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("date_created");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final CompletedAyat _result;
      if(_cursor.moveToFirst()) {
        final int _tmpKhatma_Id;
        _tmpKhatma_Id = _cursor.getInt(_cursorIndexOfKhatmaId);
        final int _tmpAya_num;
        _tmpAya_num = _cursor.getInt(_cursorIndexOfAyaNum);
        final int _tmpSora_num;
        _tmpSora_num = _cursor.getInt(_cursorIndexOfSoraNum);
        final int _tmpQuarter_num;
        _tmpQuarter_num = _cursor.getInt(_cursorIndexOfQuarterNum);
        final int _tmpAyat_count;
        _tmpAyat_count = _cursor.getInt(_cursorIndexOfAyatCount);
        final String _tmpDate_created;
        _tmpDate_created = _cursor.getString(_cursorIndexOfDateCreated);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The method returns the whole matching row rather than a number, so callers read the
        // counts from its fields.
        _result = new CompletedAyat(_tmpKhatma_Id,_tmpAya_num,_tmpSora_num,_tmpQuarter_num,_tmpAyat_count,_tmpDate_created,_tmpId);
      } else {
        // The result is null when this khatma has no row for the sora, so callers must check
        // before reading fields.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CompletedAyat> getCompletedAyatInKhatma(int Khatma_ID) {
    // All rows for the khatma are returned, across every sora_num, in table scan order.
    final String _sql = "SELECT * FROM CompletedAyat WHERE khatma_Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, Khatma_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKhatmaId = _cursor.getColumnIndexOrThrow("khatma_Id");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("aya_num");
      final int _cursorIndexOfSoraNum = _cursor.getColumnIndexOrThrow("sora_num");
      final int _cursorIndexOfQuarterNum = _cursor.getColumnIndexOrThrow("quarter_num");
      final int _cursorIndexOfAyatCount = _cursor.getColumnIndexOrThrow("ayat_count");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("date_created");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final List<CompletedAyat> _result = new ArrayList<CompletedAyat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CompletedAyat _item;
        final int _tmpKhatma_Id;
        _tmpKhatma_Id = _cursor.getInt(_cursorIndexOfKhatmaId);
        final int _tmpAya_num;
        _tmpAya_num = _cursor.getInt(_cursorIndexOfAyaNum);
        final int _tmpSora_num;
        _tmpSora_num = _cursor.getInt(_cursorIndexOfSoraNum);
        final int _tmpQuarter_num;
        _tmpQuarter_num = _cursor.getInt(_cursorIndexOfQuarterNum);
        final int _tmpAyat_count;
        _tmpAyat_count = _cursor.getInt(_cursorIndexOfAyatCount);
        final String _tmpDate_created;
        _tmpDate_created = _cursor.getString(_cursorIndexOfDateCreated);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new CompletedAyat(_tmpKhatma_Id,_tmpAya_num,_tmpSora_num,_tmpQuarter_num,_tmpAyat_count,_tmpDate_created,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountOfReadedAyat() {
    // Adds aya_num over all rows of every khatma; for example, rows with aya_num 7 and 3 give 10.
    // An aggregate without GROUP BY returns one row even on an empty table, so the 0 fallback
    // covers only a cursor with no row at all.
    final String _sql = "SELECT sum(aya_num) FROM CompletedAyat";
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
  public int getCountOfReadedSoras() {
    // Counts rows of any khatma whose aya_num equals ayat_count. For example, rows (aya_num 7,
    // ayat_count 7) and (5, 7) give 1.
    final String _sql = "Select count(Id) from completedayat where aya_num=ayat_count";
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
  public int getCountOfCompletedSoras(int Khatma_ID) {
    // This applies the same aya_num = ayat_count test as getCountOfReadedSoras, limited to one
    // khatma_Id. COUNT returns 0, not NULL, when no row matches.
    final String _sql = "select count(Id) from CompletedAyat where ayat_count=aya_num and khatma_Id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, Khatma_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The aggregate always yields one row, so moveToFirst succeeds and the count is read from
      // column 0.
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
}
