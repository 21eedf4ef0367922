/*
 * Room queries on the Quarter table that read all rows or a single boundary row for one quarter
 * number.
 */
package com.torrador.werdy.db.dao.quran

import androidx.room.Dao
import androidx.room.Query

import com.torrador.werdy.db.model.quran.Quarter

@Dao
interface QuarterDao {

    @Query("SELECT * FROM Quarter")
    fun getAllQuarters(): List<Quarter>

    /**
     * Among the rows with this quarter value, this returns the one with the lowest ID, and the
     * next query returns the one with the highest ID.
     */
    @Query("SELECT * FROM Quarter WHERE Quarter = :qurater ORDER BY ID ASC LIMIT 1")
    fun getFirstQuarter(qurater: Int): Quarter

    @Query("SELECT * FROM Quarter WHERE Quarter = :qurater ORDER BY ID DESC LIMIT 1")
    fun getLastQuarter(qurater: Int): Quarter
}
