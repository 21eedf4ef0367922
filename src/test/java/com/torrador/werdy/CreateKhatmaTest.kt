/*
 * Drives the new-khatma form opened from the home list and checks what it saves through the khatma
 * DAO. One test fills in a name, a colour, a day count and an alert time, then expects the saved
 * row and the refreshed list to show them. The other test taps create with a field missing and
 * expects a toast and no save. It then saves a valid form to see which colour is stored when no
 * colour row was tapped.
 */
package com.torrador.werdy

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.torrador.werdy.db.manager.UserDatabase
import com.torrador.werdy.ui.fragments.listkhatma.KhatmaListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class CreateKhatmaTest : AppHost() {

    /**
     * The six day-count buttons in form order. Tapping one selects it and clears the rest, so
     * tapping 7 and then 15 leaves only index 3 selected.
     */
    private val days = listOf(R.id.addkhatma_btn_3_days, R.id.addkhatma_btn_5_days, R.id.addkhatma_btn_7_days,
        R.id.addkhatma_btn_15_days, R.id.addkhatma_btn_30_days, R.id.addkhatma_btn_60_days)

    private fun dao() = UserDatabase.getUserDatabase(app)!!.khatmaDao()

    @Test
    fun createSavesTheChosenKhatmaAndTheListShowsIt() {
        val main = startToMain()
        val form = main.openAddKhatma().requireView()
        form.findViewById<EditText>(R.id.addkhatma_et_name).setText("ورد الحفظ")
        val colours = form.findViewById<RecyclerView>(R.id.addkhatma_recycler_colors)
        // Adapter positions of the colour rows whose highlight view is shown.
        fun highlighted() = colours.children.filter { it.findViewById<View>(R.id.iv_rounded_pic_highlight).isShown }
            .map { colours.getChildAdapterPosition(it) }.toList()
        assertEquals(14, colours.adapter!!.itemCount)
        colours.row(4).performClick()
        idle()
        assertEquals(listOf(4), highlighted())
        form.findViewById<View>(R.id.addkhatma_btn_7_days).performClick()
        form.findViewById<View>(R.id.addkhatma_btn_15_days).performClick()
        assertEquals(listOf(false, false, false, true, false, false), days.map { form.findViewById<View>(it).isSelected })
        // With the switch turned on, the picked 6:45 is expected to be saved along with
        // alert_enabled "true" and alarm 1.
        form.findViewById<View>(R.id.addkhatma_btn_switch).performClick()
        form.findViewById<TimePicker>(R.id.addkhatma_tp_picker).apply { hour = 6; minute = 45 }

        form.findViewById<View>(R.id.addkhatma_btn_create).performClick()
        idle()

        val saved = dao().getAllKhatmat().last()
        // The colour is stored as the colour int in text form and the alert flag as the string
        // "true". The 15 is the last day button tapped.
        assertEquals(listOf("ورد الحفظ", ContextCompat.getColor(app, R.color.color1).toString(), 15, "true", 1, 6, 45),
            saved.run { listOf(name, color, no_of_days, alert_enabled, alarm, hour, minute) })
        assertNull(main.supportFragmentManager.findFragmentByTag("AddKhatmaFragment"))
        assertTrue(main.current() is KhatmaListFragment)
        val list = main.findViewById<RecyclerView>(R.id.khatma_list_recyclerview)
        // The two built-in khatmat, the new one and the add row make four rows, and the new khatma
        // sits at position 2, just before the add row.
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("ورد الحفظ", list.row(2).findViewById<TextView>(R.id.listkhatma_name).text.toString())
    }

    @Test
    fun createWithoutNameOrDayCountShowsTheToastAndSavesNothingAndAnUntappedColourIsTheHighlightedOne() {
        val main = startToMain()
        val add = main.openAddKhatma()
        val form = add.requireView()
        val name = form.findViewById<EditText>(R.id.addkhatma_et_name)
        val create = form.findViewById<View>(R.id.addkhatma_btn_create)
        name.setText("ورد")
        create.performClick()
        name.setText("")
        form.findViewById<View>(R.id.addkhatma_btn_30_days).performClick()
        create.performClick()
        idle()

        // Two toasts, one for each failed create: the first had no day count, the second had no
        // name.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals(app.getString(R.string.enter_required_data), ShadowToast.getTextOfLatestToast())
        // Still only the two built-in khatmat.
        assertEquals(2, dao().getAllKhatmatCount())
        assertTrue(add.isAdded)

        name.setText("ورد")
        create.performClick()
        idle()
        // No colour row was tapped, so the saved colour is expected to be black_de.
        assertEquals(ContextCompat.getColor(app, R.color.black_de).toString(), dao().getAllKhatmat().last().color)
    }
}
