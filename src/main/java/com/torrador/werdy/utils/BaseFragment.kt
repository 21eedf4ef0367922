/*
 * A base dialog that, on each resume, sizes its window to 89% of the screen width and height.
 */
package com.torrador.werdy.utils

import androidx.fragment.app.DialogFragment

open class BaseFragment : DialogFragment() {

    override fun onResume() {
        // Size the dialog to a share of the screen
        val percent = 0.89

        val width = context?.getScreenWidth()?.times(percent)
        val height = context?.getScreenHeight()?.times(percent)

        // For a 1080 px wide screen, this gives 961 px.
        view?.layoutParams?.width = width!!.toInt()

        dialog?.window?.setLayout(
            width!!.toInt(),
            height!!.toInt()
        )
        super.onResume()
    }
}
