/*
 * Opens the first built-in khatma from the home list, marks an aya as read in its aya list, then
 * opens the daily plan from the toolbar menu. It checks the first two of the plan's 30 day rows:
 * aya range, day number, percent read and date. The dates start today and go up by one day per
 * row.
 */
package com.torrador.werdy

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.torrador.werdy.ui.fragments.progresskhatma.KhatmaProgressFragment
import com.torrador.werdy.utils.resetTime
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar

class DailyPlanTest : AppHost() {

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun dailyPlanMenuItemShowsEachDayWithItsRangeDateNumberAndPercent() {
        val main = startToMain()
        main.findViewById<RecyclerView>(R.id.khatma_list_recyclerview).tap(0)
        // Al-Fatiha read: 7 of quarter 1's 32 ayat, and day 1 has 8 quarters.
        main.current().requireView().findViewById<RecyclerView>(R.id.khatma_ayalist_recyclerview).tap(6)

        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.wardread_notification, 0)
        idle(1000)

        // The progress fragment's root view is itself the RecyclerView of days.
        val days = (main.current() as KhatmaProgressFragment).requireView() as RecyclerView
        assertEquals(30, days.adapter!!.itemCount)
        // Starts from midnight today and is moved one day per row, so its formatted date should
        // match each row's date text.
        val day = Calendar.getInstance().apply { resetTime() }
        for ((row, expected) in listOf(listOf("الفاتحة:1 - البقرة:141", "1", "2%"), listOf("البقرة:142 - البقرة:252", "2", "0%")).withIndex()) {
            val view = days.findViewHolderForAdapterPosition(row)!!.itemView
            assertEquals(expected, listOf(R.id.dailyreport_textview_ayat, R.id.dailyreport_textview_suraId,
                R.id.dailyreport_progressbar_percent).map { view.text(it) })
            assertEquals(SimpleDateFormat.getDateInstance().format(day.time), view.text(R.id.dailyreport_textview_date))
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
    }
}
