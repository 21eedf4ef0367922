/*
 * Opens the guidance from the info icon on the new-khatma form and checks that the form is removed
 * and TahzeebFragment is shown in its place. Each of the five rows, from 3 to 30 days, must show
 * its day, juz and description strings. Every row except the 30-day one shows its divider.
 */
package com.torrador.werdy

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GuidanceTest : AppHost() {

    @Test
    fun infoIconOpensTheGuidanceWithFiveRowsAndNoLastDivider() {
        val main = startToMain()
        main.openAddKhatma().requireView().findViewById<View>(R.id.addkhatma_iv_show_info).performClick()
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("AddKhatmaFragment"))
        val guidance = main.supportFragmentManager.findFragmentByTag("TahzeebFragment")!!.requireView()

        // Each entry pairs a row's layout id with its three string resources, in the same order as
        // the text views read below.
        val rows = listOf(
            R.id.tahzeeb_3_days to listOf(R.string.three_days, R.string.three_days_juz, R.string.three_days_desc),
            R.id.tahzeeb_5_days to listOf(R.string.five_days, R.string.five_days_juz, R.string.five_days_desc),
            R.id.tahzeeb_7_days to listOf(R.string.seven_days, R.string.seven_days_juz, R.string.seven_days_desc),
            R.id.tahzeeb_15_days to listOf(R.string.fifteen_days, R.string.fifteen_days_juz, R.string.fifteen_days_desc),
            R.id.tahzeeb_30_days to listOf(R.string.thirty_days, R.string.thirty_days_juz, R.string.thirty_days_desc))
        for ((row, strings) in rows) {
            val view = guidance.findViewById<View>(row)
            val texts = listOf(R.id.tahzeeb_num_of_days, R.id.tahzeeb_num_of_juz, R.id.tahzeeb_description)
                .map { view.findViewById<TextView>(it).text.toString() }
            assertEquals(strings.map { app.getString(it) }, texts)
            val divider = view.findViewById<View>(R.id.tahzeeb_divider).visibility
            // Only the last row hides its divider, and it uses GONE rather than INVISIBLE.
            assertEquals(if (row == R.id.tahzeeb_30_days) View.GONE else View.VISIBLE, divider)
        }
    }
}
