/*
 * Exercises the khatma reading screen through the UI. After reaching the main screen, it opens the
 * first khatma of the home list and taps a sora, then an aya. It then checks the stored
 * CompletedAyat row, the 30 daily-progress rows, the khatma's total progress, the weekday counter
 * in SharedPreference, the ticks and the sora's sector percentage. The second test stores all but
 * the last sora as read and reads that sora on screen. It then checks the finished-khatma counters
 * and that the ResetFragment's reset button empties the khatma's records and closes the fragment.
 */
package com.torrador.werdy

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.timqi.sectorprogressview.SectorProgressView
import com.torrador.werdy.db.manager.UserDatabase
import com.torrador.werdy.db.model.user.CompletedAyat
import com.torrador.werdy.ui.activity.MainActivity
import com.torrador.werdy.ui.fragments.completedayat.CompletedAyatFragment
import com.torrador.werdy.ui.fragments.createkhatma.ResetFragment
import com.torrador.werdy.utils.SharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.Calendar

class ReadingRecordTest : AppHost() {

    /**
     * A getter, so each use calls getUserDatabase again instead of holding one instance across
     * tests.
     */
    private val db get() = UserDatabase.getUserDatabase(app)!!

    /** The splash copies the databases once per process: the second test here needs them copied again. */
    @Before
    fun copyDatabases() = installDatabases()

    /** Taps the first khatma of the home list, as the user opens it. */
    private fun openFirstKhatma(main: MainActivity): CompletedAyatFragment {
        main.findViewById<RecyclerView>(R.id.khatma_list_recyclerview).tap(0)
        return main.current() as CompletedAyatFragment
    }

    private fun CompletedAyatFragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)

    @Test
    fun tappingAnAyaRecordsReadingUpToIt() {
        val fragment = openFirstKhatma(startToMain())
        val soras = fragment.list(R.id.khatma_soralist_recyclerview)
        assertEquals(114, soras.adapter!!.itemCount)
        // Adapter positions are 0-based: row 1 is sora 2, whose 286 ayat the aya list shows after
        // the tap.
        assertEquals("البقرة", soras.row(1).findViewById<TextView>(R.id.khatma_sora_name).text)

        soras.tap(1)
        val ayat = fragment.list(R.id.khatma_ayalist_recyclerview)
        assertEquals(286, ayat.adapter!!.itemCount)
        // Position 4 is aya 5, so the single record below reads sora 2, aya 5.
        ayat.tap(4)

        val id = fragment.khatma.id
        val record = db.completedAyatDao().getCompletedAyatInKhatma(id).single()
        assertEquals(listOf(2, 5), listOf(record.sora_num, record.aya_num))
        // One daily-progress row is expected for each day of the first khatma's 30-day plan.
        assertEquals(30, db.khamtaDailyProgressDao().getKhatmaDailyProgress(id).size)
        // Ayat 2:1..5 are 5 of quarter 1's 32 ayat, and day 1 of 30 has 8 quarters.
        assertEquals(5f / 32 / 8, db.khatmaDao().getAllKhatmat().single { it.id == id }.totalprogress)
        // The key is Calendar's DAY_OF_WEEK number as a string (1 for Sunday to 7 for Saturday),
        // and it holds 5, the ayat this tap recorded.
        val weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK).toString()
        assertEquals(5, SharedPreference.getInstance(app).getInt(weekday, 0))
        // Ayat up to the tapped one are ticked.
        assertEquals(listOf(true, false), listOf(4, 5).map { ayat.row(it).findViewById<View>(R.id.khatma_tick_checked).isSelected })
        val sector = soras.row(1).findViewById<SectorProgressView>(R.id.khatma_sora_sectorprogressview)
        // percent is private in SectorProgressView, so it is read by reflection: 5 of Al-Baqara's
        // 286 ayat is about 1.75.
        assertEquals(5f / 286 * 100, SectorProgressView::class.java.getDeclaredField("percent").apply { isAccessible = true }.getFloat(sector))
    }

    @Test
    fun readingTheLastSoraCountsAFinishedKhatmaAndResetStartsItOver() {
        val main = startToMain()
        val fragment = openFirstKhatma(main)
        val khatma = fragment.khatma
        // Soras 1..113 are stored as read to their last aya (the recount each tap runs takes ~0.7 s
        // here); the last sora is read on the screen.
        val read = (1..113).map { fragment.mViewModel.getSoraByID(it) }
            .map { CompletedAyat(khatma.id, it.ayatCount, it.id, 0, it.ayatCount) }
        // The list is spread as varargs so all 113 rows go in one insert.
        db.completedAyatDao().insertCompletedAyat(*read.toTypedArray())
        // Position 113 is sora 114, and aya position 5 is its sixth and last aya, which completes
        // the khatma.
        fragment.list(R.id.khatma_soralist_recyclerview).tap(113)
        fragment.list(R.id.khatma_ayalist_recyclerview).tap(5)

        val prefs = SharedPreference.getInstance(app)
        // Khatmat counts finished khatmat overall and Khatma<id> this khatma's finishes; both are
        // 1 after this first finish.
        assertEquals(listOf(1, 1), listOf("Khatmat", "Khatma${khatma.id}").map { prefs.getInt(it, 0) })
        // The finish leaves exactly one ResetFragment in the activity's fragment manager, whose
        // button is tapped next.
        val reset = main.supportFragmentManager.fragments.filterIsInstance<ResetFragment>().single()
        reset.requireView().findViewById<View>(R.id.reset_btn_reset).performClick()
        // Time is let pass before the database is read, so the reset's effects are in place.
        idle(1000)
        assertTrue(db.completedAyatDao().getCompletedAyatInKhatma(khatma.id).isEmpty())
        assertTrue(db.khamtaDailyProgressDao().getKhatmaDailyProgress(khatma.id).isEmpty())
        assertEquals(0f, db.khatmaDao().getAllKhatmat().single { it.id == khatma.id }.totalprogress)
        assertTrue(main.supportFragmentManager.fragments.none { it is ResetFragment })
    }
}
