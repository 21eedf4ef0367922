/*
 * Fills one khatma row by colouring the swatch and the name, showing the juz count out of 30 and
 * setting a progress percentage.
 */
package com.torrador.werdy.ui.fragments.listkhatma

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.torrador.werdy.R
import com.torrador.werdy.db.model.user.Khatma
import com.torrador.werdy.utils.Utils

class KhatmaHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    /**
     * These views are nullable, so the writes below are skipped when the inflated layout has no
     * such id.
     */
    val khatmaName: AppCompatTextView? = itemView.findViewById(R.id.listkhatma_name)
    val khatmaColor: AppCompatImageView = itemView.findViewById(R.id.listkhatma_color)
    val khatmaJuzs: AppCompatTextView? = itemView.findViewById(R.id.listkhatma_Juzs)
    val khatmaProgress: ProgressBar? = itemView.findViewById(R.id.listkhatma_progress)

    fun bind(context: Context, khatma: Khatma) {

        // A khatma whose id is 0 leaves the row as inflated.
        if (khatma.id != 0) {
            Utils.applyBackgroundToShape(
                khatmaColor,
                khatma.color.toInt()
            )

            var totalProgress: Float? = khatma.totalprogress

            var juzs: Int? = totalProgress?.toInt()
            var progress = 0
            if (totalProgress != null) {
                // This is totalprogress as a percentage of no_of_days. For example, 15 over 30
                // gives (15 / 30) * 100 = 50.
                progress = ((totalProgress / khatma.no_of_days) * 100).toInt()
            }

            khatmaName?.text = khatma.name
            khatmaName?.setTextColor(khatma.color.toInt())
            khatmaJuzs?.text = "30/$juzs جزء"
            khatmaProgress?.progress = progress
        }

    }

}
