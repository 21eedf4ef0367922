/*
 * Checks the home list after a first start. Counters and progress are set between the intro and
 * MainActivity, so the screen reads them when it opens. Each khatma row must show its name and
 * colour, its juz count and progress percent from totalprogress, and a khatmat-done label when a
 * count is saved. The statistics show fixed totals, and the weekly chart draws the seven saved
 * weekday values through CustomRender. Opening settings must leave the list's LiveData with no
 * observers.
 */
package com.torrador.werdy

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.torrador.werdy.db.manager.UserDatabase
import com.torrador.werdy.ui.activity.IntroActivity
import com.torrador.werdy.ui.activity.MainActivity
import com.torrador.werdy.ui.fragments.setting.SettingsFragment
import com.torrador.werdy.utils.CustomRender
import com.torrador.werdy.utils.SharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeListTest : AppHost() {

    @Test
    fun listShowsTheKhatmatStatisticsAndWeekChartAndItsMenuOpensSettings() {
        launchSplash()
        idle(3000)
        next(IntroActivity::class.java).onDonePressed(null)
        // After the splash, which may reset the weekday counters on a Sunday.
        val prefs = SharedPreference.getInstance(app)
        // Keys "1" to "7" hold the weekday values 10 to 70, which the chart should draw in that
        // order.
        for (day in 1..7) prefs.save("$day", day * 10)
        // Khatmat feeds the khatmat-times statistic, and Khatma1 is read as the done count that
        // row 0 shows as "2 times".
        prefs.save("Khatmat", 1)
        prefs.save("Khatma1", 2)
        val dao = UserDatabase.getUserDatabase(app)!!.khatmaDao()
        // A totalprogress of 15 means 15 of 30 juz, so the row reads "30/15 جزء" and its progress
        // bar reads 50.
        dao.updateKhatma(dao.getAllKhatmat()[0].apply { totalprogress = 15f })
        val main = next(MainActivity::class.java)
        idle()

        val list = main.findViewById<RecyclerView>(R.id.khatma_list_recyclerview)
        assertEquals(3, list.adapter!!.itemCount)
        for ((i, row) in listOf(Triple("ورد القراءة", R.color.color3, "30/15 جزء"),
                Triple("ورد التدبر", R.color.color9, "30/0 جزء")).withIndex()) {
            val view = list.row(i)
            val colour = ContextCompat.getColor(app, row.second)
            val name = view.findViewById<TextView>(R.id.listkhatma_name)
            assertEquals(row.first to colour, name.text.toString() to name.currentTextColor)
            val shape = view.findViewById<View>(R.id.listkhatma_color).background as GradientDrawable
            assertEquals(colour, shape.color!!.defaultColor)
            assertEquals(row.third, view.findViewById<TextView>(R.id.listkhatma_Juzs).text.toString())
            assertEquals(if (i == 0) 50 else 0, view.findViewById<ProgressBar>(R.id.listkhatma_progress).progress)
        }
        val done = list.row(0).findViewById<TextView>(R.id.listkhatma_khatmatdone)
        assertEquals(View.VISIBLE to "2 ${app.getString(R.string.times)}", done.visibility to done.text.toString())
        assertEquals(View.INVISIBLE, list.row(1).findViewById<View>(R.id.listkhatma_khatmatdone).visibility)
        // Row 2 is the add row, which has no name view.
        assertNull(list.row(2).findViewById(R.id.listkhatma_name))

        val stats = listOf(R.id.khatmalist_txt_ayareaded, R.id.khatmalist_txt_readedsores,
            R.id.khatmalist_txt_readedcharscount, R.id.khatmalist_txt_khatmatimes)
        // 6236 ayat and 114 soras are the Quran's totals, followed by a character count and the
        // Khatmat counter saved above.
        assertEquals(listOf("6236", "114", "330699", "1"), stats.map { main.findViewById<TextView>(it).text.toString() })

        val chart = main.findViewById<BarChart>(R.id.khatma_list_barchart)
        assertEquals((1..7).map { it * 10f }, chart.barData.dataSets.single().entries.map { it.y })
        assertTrue(chart.renderer is CustomRender)

        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_setting, 0)
        idle()
        assertTrue(main.current() is SettingsFragment)
        // The list's observers went with its view.
        assertFalse(main.khatmaViewModel.run { mKhatmaList.hasObservers() || mChartProgressList.hasObservers() })
    }
}
