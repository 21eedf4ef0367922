/*
 * Room queries on the Sora table that return all sora rows, only their Arabic names, or one row by
 * Id.
 */
package com.torrador.werdy.db.dao.quran

import androidx.room.Dao
import androidx.room.Query

import com.torrador.werdy.db.model.quran.Sora

@Dao
interface SoraDao {

    @Query("SELECT * FROM Sora")
    fun getAllSoras(): List<Sora>

    @Query("SELECT Name_ar FROM Sora")
    fun getAllSoraNames(): List<String>

    @Query("SELECT * FROM Sora WHERE Id = :soraID")
    fun getSoraByID(soraID: Int): Sora

    /**
     * The filter is an equality on Id, so this query and the next choose between rows with the
     * same Id; the sort order decides which one LIMIT 1 keeps.
     */
    @Query("SELECT * FROM Sora WHERE Id = :soraID ORDER BY ID ASC LIMIT 1")
    fun getFirstSora(soraID: Int): Sora

    @Query("SELECT * FROM Sora WHERE Id = :soraID ORDER BY ID DESC LIMIT 1")
    fun getLastSora(soraID: Int): Sora

}
