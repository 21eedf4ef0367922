/*
 * Drives the first launch from the splash screen into the intro and checks what it leaves behind.
 * It checks the two built-in khatmat in the user database, then each of the four slides' images in
 * order, stepping with the single visible Next button. It then taps Done, which must open the main
 * screen and finish the intro.
 */
package com.torrador.werdy

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.torrador.werdy.db.manager.UserDatabase
import com.torrador.werdy.ui.activity.IntroActivity
import com.torrador.werdy.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class IntroTest : AppHost() {

    @Test
    fun introAddsTheBuiltInKhatmatShowsFourSlidesAndDoneOpensMain() {
        launchSplash()
        idle(3000)
        val intro = next(IntroActivity::class.java)

        val khatmat = UserDatabase.getUserDatabase(app)!!.khatmaDao().getAllKhatmat()
        assertEquals(listOf("ورد القراءة" to 10, "ورد التدبر" to 17), khatmat.map { it.name to it.hour })
        // Colours are stored as the resolved colour int turned into a string, so the expected
        // values go through ContextCompat.getColor and toString rather than staying resource ids.
        val colours = listOf(R.color.color3, R.color.color9).map { ContextCompat.getColor(app, it).toString() }
        assertEquals(colours, khatmat.map { it.color })
        assertTrue(khatmat.all { it.no_of_days == 30 && it.minute == 0 && it.alarm == 1 })

        // Only visible buttons are found: Next on the first three slides, Done on the last.
        fun shown(label: String): List<View> =
            ArrayList<View>().also { intro.window.decorView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
        val slides = listOf(R.drawable.help1, R.drawable.help2, R.drawable.help3, R.drawable.help4)
        for ((i, help) in slides.withIndex()) {
            idle()
            // idle first lets the replace transaction commit; the slide's root view is then the
            // image checked below.
            val image = intro.supportFragmentManager.fragments.single().requireView() as ImageView
            assertEquals(help, shadowOf(image.drawable).createdFromResId)
            if (i < 3) shown("Next").single().performClick()
        }
        assertTrue(shown("Next").isEmpty())

        shown("Done").single().performClick()
        next(MainActivity::class.java)
        assertTrue(intro.isFinishing)
    }
}
