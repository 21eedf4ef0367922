/*
 * Declares the Room queries for CompletedAyat rows, each tied to a khatma by khatma_Id and to a
 * sora by sora_num, holding aya_num and ayat_count. A row counts as a finished sora when aya_num
 * equals ayat_count. Some queries are scoped to one khatma and others span every khatma in the
 * table.
 */
package com.torrador.werdy.db.dao.user

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.torrador.werdy.db.model.user.CompletedAyat

@Dao
interface CompletedAyatDao {
    /**
     * REPLACE removes a row whose primary key already exists and writes the new one, so inserting
     * does not throw on a duplicate key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCompletedAyat(vararg completedAyats: CompletedAyat)

    @Delete
    fun deleteCompletedAyat(vararg completedAyats: CompletedAyat)

    @Update
    fun updateCompletedAyat(vararg completedAyats: CompletedAyat)

    @Query("SELECT * FROM CompletedAyat WHERE khatma_Id = :khatmaId")
    fun getCompletedAyatInKhatma(khatmaId: Int):List<CompletedAyat>

    /**
     * Sums aya_num over all khatmas, not just one.
     */
    @Query("SELECT sum(aya_num) FROM CompletedAyat")
    fun getCountOfReadedAyat():Int

    @Query("SELECT * FROM CompletedAyat")
    fun getAllCompleted():List<CompletedAyat>

    /**
     * Counts finished sora rows across every khatma, while getCountOfCompletedSoras limits the
     * same test to one khatma.
     */
    @Query("Select count(Id) from completedayat where aya_num=ayat_count")
    fun getCountOfReadedSoras():Int

    @Query("delete from CompletedAyat where khatma_Id=:id")
    fun deleteCompleteAyatOfKhatma(id: Int)

    @Query("select count(Id) from CompletedAyat where ayat_count=aya_num and khatma_Id=:id")
    fun getCountOfCompletedSoras(id: Int): Int

    /**
     * Returns the whole row for one khatma and sora, not a number.
     */
    @Query("SELECT * FROM CompletedAyat  WHERE khatma_Id = :khatmaId  AND sora_num = :soraNum")
    fun getCompletedAyatCountInSora(khatmaId: Int, soraNum: Int):CompletedAyat


}
