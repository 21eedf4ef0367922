/*
 * Adds up the Count column of CharsCount rows for one sura, from aya 1 through a given aya, with
 * one Room query.
 */
package com.torrador.werdy.db.dao.characters;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class CharacterDao_Impl implements CharacterDao {
  private final RoomDatabase __db;

  public CharacterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int getCountOfCharactersOfRange(int suraNum, int ayaId) {
    // BETWEEN includes both bounds, so ayaId 3 sums ayas 1, 2 and 3.
    final String _sql = "SELECT sum(Count) FROM CharsCount WHERE CharsCount.SuraNum =? and CharsCount.AyaId between 1 AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, suraNum);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ayaId);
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
      // Frees the cursor and statement even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
