/*
 * Room queries over the Quran table of ayat. They count ayat or load them by sora, by quarter
 * number, by ID, or by sora up to a given aya number.
 */
package com.torrador.werdy.db.dao.quran

import androidx.room.Dao
import androidx.room.Query

import com.torrador.werdy.db.model.quran.Quran

@Dao
interface QuranDao {

    @Query("SELECT COUNT(*) FROM Quran Where SoraNum = :soraNum")
    fun getSoraAyatCount(soraNum: Int): Int

    /**
     * BETWEEN includes both bounds, so key 2 and value 4 returns every aya in quarters 2, 3 and 4.
     */
    @Query("SELECT * FROM Quran WHERE QuarterNum BETWEEN :key AND:value")
    fun getAyatInRange(key: Int, value: Int): List<Quran>

    @Query("SELECT COUNT(*) FROM Quran WHERE QuarterNum BETWEEN :key AND:value")
    fun getAyatCountInRange(key: Int, value: Int): Int

    @Query("SELECT COUNT(*) FROM Quran WHERE QuarterNum = :quarterNo")
    fun getAyatCountInQuarter(quarterNo: Int): Int

    @Query("SELECT COUNT(*) FROM Quran WHERE SoraNum = :soraNum")
    fun getAyatCountInSora(soraNum: Int): Int

    @Query("SELECT * FROM Quran")
    fun getAllAyat(): List<Quran>

    /**
     * This returns ayat 1 through ayaNum of the sora. The two queries below count the same rows
     * and list only their IDs.
     */
    @Query("SELECT * FROM Quran WHERE AyaNum <= :ayaNum AND SoraNum = :soraNum")
    fun getAllAyatPerSoraTillAyaNum(ayaNum: Int,soraNum: Int): List<Quran>

    @Query("SELECT * FROM Quran WHERE ID = :ayaId")
    fun getAyaNumById(ayaId: Int): Quran

    @Query("SELECT * FROM Quran WHERE AyaNum = :ayaNum AND SoraNum = :soraNum")
    fun getAyaObjectInSora(ayaNum: Int, soraNum: Int) :Quran
    @Query("SELECT COUNT(*) FROM Quran WHERE AyaNum <= :ayaNum AND SoraNum = :soraNum")
    fun getAyatCountCompleted(ayaNum: Int, soraNum: Int): Int

    @Query("SELECT ID FROM Quran WHERE AyaNum <= :ayaNum AND SoraNum = :soraNum")
    fun getAyatIDsCompleted(ayaNum: Int, soraNum: Int): List<Int>

    @Query("SELECT * FROM Quran WHERE ID = :ayaID")
    fun getQuranById(ayaID: Long) :Quran
    /**
     * The number of ayat whose sora name matches: the implementation counts the rows selected.
     */
    @Query("SELECT * FROM Quran WHERE SoraName_ar LIKE :soraName")
    fun getSoraAyatCountByName(soraName: String): Int

    /**
     * This returns the aya with the lowest ID in the quarter, and the next query returns the one
     * with the highest ID, which bound the quarter in table order.
     */
    @Query("SELECT * FROM Quran WHERE QuarterNum = :qurater ORDER BY ID ASC LIMIT 1")
    fun getFirstQuraterAya(qurater: Int): Quran

    @Query("SELECT * FROM Quran WHERE QuarterNum = :qurater ORDER BY ID DESC LIMIT 1")
    fun getLastQuraterAya(qurater: Int): Quran

}
