/*
 * Fills one daily-report row from a Werdy entry. The row shows the aya range from start to end,
 * the readable completion date, a 1-based row number, and a progress percentage in both a bar and
 * a text label. Clicking the row shows a toast with the start and end sura names.
 */
package com.torrador.werdy.ui.fragments.progresskhatma

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.torrador.werdy.R
import com.torrador.werdy.db.model.user.Werdy
import com.torrador.werdy.utils.Utils

class KhatmaProgressHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val tvTodayAyat = itemView.findViewById<AppCompatTextView>(R.id.dailyreport_textview_ayat)
    val tvDate = itemView.findViewById<AppCompatTextView>(R.id.dailyreport_textview_date)
    val tvSuraId = itemView.findViewById<AppCompatTextView>(R.id.dailyreport_textview_suraId)
    val progressBar = itemView.findViewById<ProgressBar>(R.id.dailyreport_progressbar_progress)
    val progressBarPercent = itemView.findViewById<AppCompatTextView>(R.id.dailyreport_progressbar_percent)


    fun bind(
        context: Context,
        werdy: Werdy,
        position: Int
    ) {
        val startQuran = werdy.startQuran
        val endQuran = werdy.endQuran
        val date = werdy.date_completed
        itemView.setOnClickListener {
            Utils.showToast(
                context,
                "${startQuran?.soraName_ar}  ${endQuran?.soraName_ar}"
            )
        }

        // A null start or end prints the word null in its slots, because string templates render
        // null that way.
        val textRange = "${startQuran?.soraName_ar}:${startQuran?.ayaNum} - ${endQuran?.soraName_ar}:${endQuran?.ayaNum}"
        tvTodayAyat.text = textRange

        tvDate.text = Utils.getReadableDateFormat(date.toString())

        // Position 0 shows as 1, position 4 as 5.
        tvSuraId.text = (position + 1).toString()


        // Progress is read as a fraction, so 0.35f becomes 35. A null progress shows 0%. toInt
        // truncates, so 0.999f shows 99.
        val percent: Int = werdy.progress?.times(100.0f)?.toInt() ?: 0
        progressBar.progress = percent
        progressBarPercent.text = "$percent%"


    }

}
