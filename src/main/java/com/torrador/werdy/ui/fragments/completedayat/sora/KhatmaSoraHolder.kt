/*
 * Fills one list row from a CompletedAyat record with its number, its name and a sector progress
 * view. The progress is the share of aya_num over ayat_count.
 */
package com.torrador.werdy.ui.fragments.completedayat.sora

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.torrador.werdy.R
import com.torrador.werdy.db.model.user.CompletedAyat
import com.timqi.sectorprogressview.SectorProgressView

class KhatmaSoraHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val werdySoraIndex: AppCompatTextView = itemView.findViewById(R.id.khatma_sora_Id)
    val werdySoraProgress: SectorProgressView = itemView.findViewById(R.id.khatma_sora_sectorprogressview)
    val werdySoraName: AppCompatTextView = itemView.findViewById(R.id.khatma_sora_name)

    fun bind(khatamaSoraPorgress: CompletedAyat) {
        // Converting to Float first avoids integer division. For example, aya_num 3 with
        // ayat_count 12 gives 0.25, which is drawn as 25 percent.
        var progress: Float = (khatamaSoraPorgress.aya_num.toFloat() / khatamaSoraPorgress.ayat_count)

        werdySoraIndex.text = khatamaSoraPorgress.sora_num.toString()
        werdySoraProgress.setPercent(progress * 100)
        werdySoraName.text = khatamaSoraPorgress.sora?.name_ar

        }
    }
