/*
 * Declares the Room queries that store per-day progress values for each khatma and average them
 * across khatmas by day.
 */
package com.torrador.werdy.db.dao.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.torrador.werdy.db.model.user.KhatmaDailyProgress
import com.torrador.werdy.db.model.user.OverallProgress

@Dao
interface KhamtaDailyProgressDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertkhatmaDailyProgress(vararg dailyProgress: KhatmaDailyProgress)

    @Query("SELECT * FROM KhatmaDailyProgress WHERE khatmaId = :khatmaId")
    fun getKhatmaDailyProgress(khatmaId: Int):List<KhatmaDailyProgress>

    /**
     * BETWEEN includes both endpoints, and the progress alias lets rows map onto OverallProgress
     * by column name.
     */
    @Query("SELECT dayDate,AVG(progress) as progress FROM KhatmaDailyProgress WHERE dayDate BETWEEN :startDate AND :endDate  GROUP BY dayDate ")
    fun getWeeklyOverallProgress(startDate: Long, endDate: Long):List<OverallProgress>

    /**
     * Matches dayDate exactly, so the value passed must equal the stored Long.
     */
    @Query("SELECT AVG(progress) FROM KhatmaDailyProgress WHERE dayDate = :dayDate")
    fun getDailyOverallAvgProgress(dayDate: Long):Float

    @Query("delete from KhatmaDailyProgress where khatmaId=:id")
    fun deleteProgressOfKhatma(id: Int)
}
