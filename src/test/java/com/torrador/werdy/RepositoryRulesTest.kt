/*
 * Tests WardCalcRepository's arithmetic directly against freshly installed databases. It covers
 * how the 240 quarters are split over a plan's days and how recorded ayat become per-day and total
 * progress. It also covers how daily rows are dated from the creation day, the averages over all
 * khatmat, and the counts of read ayat, soras and characters that remain after a reset. Each test
 * builds khatmat with createKhatma and records reading through read, which also passes the sora's
 * ayat count.
 */
package com.torrador.werdy

import com.torrador.werdy.db.manager.QuranDatabase
import com.torrador.werdy.db.manager.UserDatabase
import com.torrador.werdy.db.model.user.CompletedAyat
import com.torrador.werdy.db.model.user.Khatma
import com.torrador.werdy.repo.WardCalcRepository
import com.torrador.werdy.utils.SharedPreference
import com.torrador.werdy.utils.resetTime
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.Calendar

class RepositoryRulesTest : AppHost() {

    private lateinit var repo: WardCalcRepository
    private val db get() = UserDatabase.getUserDatabase(app)!!

    @Before
    fun repository() {
        installDatabases()
        repo = WardCalcRepository(app)
    }

    /**
     * Only the plan length varies between khatmat: each is named k, with its alert on at 10:00.
     */
    private fun khatma(days: Int = 30) = repo.createKhatma("k", "0", days, "true", 10, 0)

    /** Records [sora] read up to [aya], as a tap on that aya does. */
    private fun Khatma.read(sora: Int, aya: Int) =
        repo.createCompletedAyat(this, CompletedAyat(id, aya, sora, 0, repo.getSoraByID(sora).ayatCount))

    /**
     * The day start the dated rows are compared with; later days are reached by adding calendar
     * days to it.
     */
    private fun today() = Calendar.getInstance().apply { resetTime() }

    @Test
    fun dayIntervalsSplitThe240QuartersInDayOrder() {
        // With 30 days, each day takes 8 quarters, so day n is 8n-7 to 8n; for example, day 2 is 9
        // to 16.
        assertEquals((1..30).map { it * 8 - 7 to it * 8 }, repo.getKhamtaIntervalsPerDays(30).toList())
        // 240 quarters over 7 days do not split evenly; the expected cuts follow the repository's
        // table, so day 1 takes 48 quarters and day 7 takes 33 (208 to 240).
        assertEquals(listOf(1 to 48, 49 to 87, 88 to 116, 117 to 149, 150 to 180, 181 to 207, 208 to 240),
            repo.getKhamtaIntervalsPerDays(7).toList())
    }

    @Test
    fun aRecordedAyaRaisesItsDayAndTheTotalAndEachDayGetsADatedRow() {
        val k = khatma()
        k.read(1, 7)
        k.read(2, 25)
        // Quarter 1 (1:1 to 2:25) is read: one of day 1's 8 quarters.
        assertEquals(0.125f, repo.getDailyProgressInKhatma(k)[1])
        // Day 2 starts at quarter 9, which nothing read here reaches.
        assertEquals(0f, repo.getDailyProgressInKhatma(k)[2])
        // The stored total equals day 1's value here, 0.125, not 0.125 divided over the 30 days.
        assertEquals(0.125f, db.khatmaDao().getAllKhatmat().single().totalprogress)
        val day = today()
        // Day n's dayDate is today plus n-1 calendar days; the loop records each date before
        // moving on one day.
        val dates = (1..30).map { day.timeInMillis.also { day.add(Calendar.DAY_OF_MONTH, 1) } }
        assertEquals(dates, db.khamtaDailyProgressDao().getKhatmaDailyProgress(k.id).sortedBy { it.dayIndex }.map { it.dayDate })

        // A later record in the same sora takes the place of the earlier one.
        k.read(2, 10)
        // Sora 1 keeps 7 and sora 2 drops from 25 to 10, so each sora keeps a single row.
        assertEquals(listOf(7, 10), repo.getCompletedAyatInKhatma(k.id).map { it.aya_num }.sorted())
        // 7 ayat of sora 1 plus 10 of sora 2 are 17 of quarter 1's 32 ayat, over day 1's 8
        // quarters.
        assertEquals(17f / 32 / 8, repo.getDailyProgressInKhatma(k)[1])
    }

    @Test
    fun aFullyReadDayOfTheSevenDayTableIsOne() {
        val k = khatma(7)
        // Soras 1 to 4 in full plus 5:1 to 81 cover quarters 1 to 48, the whole first day of the
        // 7-day table.
        for (sora in 1..4) k.read(sora, repo.getSoraByID(sora).ayatCount)
        k.read(5, 81)
        assertEquals(1f, repo.getDailyProgressInKhatma(k)[1])
    }

    @Test
    fun averagesTakeEachKhatmaOfTheDay() {
        khatma().read(1, 7)
        khatma().read(114, 6)
        val day = today().timeInMillis
        // Day 1 is 7/32 of one quarter of 8 in the first khatma, 0 in the second.
        assertEquals(7f / 32 / 8 / 2, repo.getAvgDailyProgress(day))
        // The same average comes out when the day is passed as a millisecond string.
        assertEquals(7f / 32 / 8 / 2, repo.getAvgProgressPerAllKhatmatForGivenDay(day.toString()))
    }

    @Test
    fun aKhatmaStartedDaysAgoDatesItsPlanFromItsStartAndCountsNothingPastItsEnd() {
        val start = today().apply { add(Calendar.DAY_OF_MONTH, -40) }
        // date_created is a millisecond string, and moving it 40 days back must date the plan's
        // first row to that day.
        val k = khatma().apply { date_created = start.timeInMillis.toString() }
        db.khatmaDao().updateKhatma(k)
        assertEquals(start.timeInMillis.toString(), repo.getDailyWerdProgressInKhatma(k).first().date_completed)
        // Today is day 41 of a 30-day khatma.
        assertEquals(0f, repo.getAvgProgressPerAllKhatmatForGivenDay(today().timeInMillis.toString()))
    }

    @Test
    fun aSorasAyatCountByNameIsItsAyat() {
        assertEquals(286, QuranDatabase.getQuranDatabase(app)!!.quranDao().getSoraAyatCountByName("البقرة"))
    }

    @Test
    fun onlySorasReadToTheirLastAyaAreCompleted() {
        val k = khatma()
        k.read(1, 7)
        // 285 is one short of Al-Baqara's 286 ayat, so sora 2 is read but not completed.
        k.read(2, 285)
        assertEquals(1, repo.getCountOfCompletedSoras(k.id))
        // This count takes no khatma; with one khatma here it matches the one above.
        assertEquals(1, repo.getCountOfReadedSoras())
    }

    @Test
    fun aFinishedKhatmaCountsAWholeQuranAndItsResetLeavesOtherKhatmat() {
        val done = khatma()
        val other = khatma()
        assertEquals(0, other.read(1, 7))
        val soras = (1..113).map { CompletedAyat(done.id, repo.getSoraByID(it).ayatCount, it, 0, repo.getSoraByID(it).ayatCount) }
        db.completedAyatDao().insertCompletedAyat(*soras.toTypedArray())
        assertEquals(1, done.read(114, 6))
        val prefs = SharedPreference.getInstance(app)
        assertEquals(listOf(1, 1, 0), listOf("Khatmat", "Khatma${done.id}", "Khatma${other.id}").map { prefs.getInt(it, 0) })

        repo.resetKhatma(done)
        // The list order is creation order: the reset zeroes only the finished khatma, and the
        // other keeps 7/32/8 from Al-Fatiha.
        assertEquals(listOf(0f, 7f / 32 / 8), db.khatmaDao().getAllKhatmat().map { it.totalprogress })
        // The reset deletes the finished khatma's daily rows; the other still has its 30.
        assertEquals(listOf(0, 30), listOf(done, other).map { db.khamtaDailyProgressDao().getKhatmaDailyProgress(it.id).size })
        // Left: Al-Fatiha read in the other khatma (7 ayat, 139 characters), and one whole Quran.
        assertEquals(7 + 6236, repo.getCountOfReadedAyat())
        assertEquals(1 + 114, repo.getCountOfReadedSoras())
        assertEquals(139 + 330699, repo.getCountOfReadedCharacters())
    }
}
