/*
 * Fills a fixed list of five rows, keyed by 3, 5, 7, 15 and 30 days, with resource strings, and
 * makes its host window transparent. Each row view holds the same three child IDs for day count,
 * juz count and description. onActivityCreated clears the window background and then calls
 * initViews, which fills every row in turn and hides the divider of the 30-day row.
 */
package com.torrador.werdy.ui.fragments.createkhatma

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.torrador.werdy.R
import com.torrador.werdy.utils.BaseFragment

class TahzeebFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it to container because the fragment framework
        // attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_tahzeeb, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The safe calls make this a no-op when dialog or its window is null. Otherwise the
        // window's default background gives way to a transparent one, so only the layout's own
        // drawing shows around the rows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // This runs after onCreateView has returned the view, so the requireView calls inside
        // initViews find a view and do not throw.
        initViews()
    }

    /**
     * Each row is looked up first and then searched for its child, because tahzeeb_num_of_days,
     * tahzeeb_num_of_juz and tahzeeb_description repeat in every row. A lookup from the root alone
     * would return only the first matching view. For example, tahzeeb_num_of_juz inside
     * tahzeeb_15_days receives fifteen_days_juz, while the same ID inside tahzeeb_3_days receives
     * three_days_juz.
     */
    private fun initViews() {
        requireView().findViewById<View>(R.id.tahzeeb_3_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_num_of_days).text =
                getString(R.string.three_days)
        requireView().findViewById<View>(R.id.tahzeeb_3_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_num_of_juz).text =
                getString(R.string.three_days_juz)
        requireView().findViewById<View>(R.id.tahzeeb_3_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_description).text =
                getString(R.string.three_days_desc)

        requireView().findViewById<View>(R.id.tahzeeb_5_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_num_of_days).text =
                getString(R.string.five_days)
        requireView().findViewById<View>(R.id.tahzeeb_5_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_num_of_juz).text =
                getString(R.string.five_days_juz)
        requireView().findViewById<View>(R.id.tahzeeb_5_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_description).text =
                getString(R.string.five_days_desc)

        requireView().findViewById<View>(R.id.tahzeeb_7_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_num_of_days).text =
                getString(R.string.seven_days)
        requireView().findViewById<View>(R.id.tahzeeb_7_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_num_of_juz).text =
                getString(R.string.seven_days_juz)
        requireView().findViewById<View>(R.id.tahzeeb_7_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_description).text =
                getString(R.string.seven_days_desc)

        requireView().findViewById<View>(R.id.tahzeeb_15_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_num_of_days).text =
                getString(R.string.fifteen_days)
        requireView().findViewById<View>(R.id.tahzeeb_15_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_num_of_juz).text =
                getString(R.string.fifteen_days_juz)
        requireView().findViewById<View>(R.id.tahzeeb_15_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_description).text =
                getString(R.string.fifteen_days_desc)

        requireView().findViewById<View>(R.id.tahzeeb_30_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_num_of_days).text =
                getString(R.string.thirty_days)
        requireView().findViewById<View>(R.id.tahzeeb_30_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_num_of_juz).text =
                getString(R.string.thirty_days_juz)
        requireView().findViewById<View>(R.id.tahzeeb_30_days)
            .findViewById<AppCompatTextView>(R.id.tahzeeb_description).text =
                getString(R.string.thirty_days_desc)
        // Only the 30-day row loses its divider, so no line is drawn after that entry. GONE also
        // removes the divider's space from the layout, which INVISIBLE would keep.
        requireView().findViewById<View>(R.id.tahzeeb_30_days).findViewById<View>(R.id.tahzeeb_divider).visibility =
            View.GONE
    }
}
