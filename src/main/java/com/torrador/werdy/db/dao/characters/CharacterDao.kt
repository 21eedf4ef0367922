/*
 * Room query that totals stored character counts over the opening ayat of a sora.
 */
package com.torrador.werdy.db.dao.characters

import androidx.room.Dao
import androidx.room.Query

@Dao
interface CharacterDao {

    /**
     * BETWEEN includes both ends, so endAya 3 adds up the Count of rows with AyaId 1, 2 and 3 in
     * that sora.
     */
    @Query("SELECT sum(Count) FROM CharsCount WHERE CharsCount.SuraNum =:soraNo and CharsCount.AyaId between 1 AND :endAya")
    fun getCountOfCharactersOfRange(soraNo: Int, endAya: Int): Int

}
