/*
 * Declares the Room insert, update and read operations on Khatma rows.
 */
package com.torrador.werdy.db.dao.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrador.werdy.db.model.user.Khatma

@Dao
interface KhatmaDao {
    /**
     * Returns the row id of the new row.
     */
    @Insert
    fun insertKhatma(khatma: Khatma): Long

    /**
     * Returns how many rows were updated.
     */
    @Update
    fun updateKhatma(khatma: Khatma): Int

    @Query("SELECT * FROM Khatma")
    fun getAllKhatmat(): List<Khatma>

    /**
     * Only rows with alarm set to 1 and the exact hour and minute match.
     */
    @Query("select * from khatma where hour=:hour and minute=:minute and alarm=1")
    fun getKhatmasInExactTime(hour: Int, minute: Int): List<Khatma>

    @Query("SELECT COUNT(*) FROM Khatma")
    fun getAllKhatmatCount(): Int
}
