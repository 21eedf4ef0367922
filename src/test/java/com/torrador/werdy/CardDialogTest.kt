/*
 * Checks the flip card dialog shown over the home screen. Its container first holds
 * AddKhatmaFragment, with the card as its flip listener. flip(BACK) swaps in TahzeebFragment,
 * whose first row reads the three-days text. flip(FRONT) brings back the same AddKhatmaFragment
 * instance, with its form view present again.
 */
package com.torrador.werdy

import android.widget.TextView
import com.torrador.werdy.callback.FlipFragmentListener.FlipDirection
import com.torrador.werdy.ui.fragments.createkhatma.AddKhatmaFragment
import com.torrador.werdy.ui.fragments.createkhatma.TahzeebFragment
import com.torrador.werdy.ui.fragments.dialogflip.CardDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test

class CardDialogTest : AppHost() {

    @Test
    fun cardShowsTheFormAndFlipsToTheGuidanceAndBack() {
        val main = startToMain()
        val card = CardDialogFragment()
        card.show(main.supportFragmentManager, "CardDialogFragment")
        idle()
        // The side is looked up again each time because a flip replaces the fragment held in
        // R.id.container.
        fun side() = card.childFragmentManager.findFragmentById(R.id.container)
        val front = side() as AddKhatmaFragment
        assertSame(card, front.flipFragmentListener)
        assertNotNull(front.requireView().findViewById(R.id.addkhatma_et_name))

        card.flip(FlipDirection.BACK)
        idle()
        val back = side() as TahzeebFragment
        val days = back.requireView().findViewById<TextView>(R.id.tahzeeb_num_of_days)
        assertEquals(app.getString(R.string.three_days), days.text.toString())

        card.flip(FlipDirection.FRONT)
        idle()
        assertSame(front, side())
        assertNotNull(front.requireView().findViewById(R.id.addkhatma_et_name))
    }
}
