/*
 * Shows a list of integers as numbered rows and marks every row up to a chosen position as done. A
 * click passes the row's position to ayaClickListener, not the number shown in it. The caller sets
 * lastSelectedPos to choose what is marked, and that redraws the whole list.
 */
package com.torrador.werdy.ui.fragments.completedayat.aya

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.torrador.werdy.R

class AyatAdapter(var ayatList: List<Int>) :
    RecyclerView.Adapter<AyatHolder>() {

    private lateinit var context: Context

    var ayaClickListener: ((ayaNum: Int) -> Unit)? = null

    /**
     * -1 marks no row. A value of 3 marks rows 0 to 3, because onBindViewHolder tests position <=
     * lastSelectedPos.
     */
    var lastSelectedPos = -1
        set(pos) {
            field = pos
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AyatHolder {
        // Saved for applyBackgroundColors, so that method works only after a holder has been
        // created.
        context = parent.context
        val layoutInflater = LayoutInflater.from(parent.context)
        return AyatHolder(layoutInflater.inflate(R.layout.khatma_sora_ayat_item, parent, false))

    }

    override fun getItemCount() = ayatList.size

    override fun onBindViewHolder(holder: AyatHolder, position: Int) {

        holder.bind(ayatList[position].toString())

        applyBackgroundColors(position <= lastSelectedPos,holder)

        holder.itemView.setOnClickListener {
            ayaClickListener?.invoke(position)
        }
    }

    fun applyBackgroundColors(isSelected: Boolean,holder: AyatHolder) {
        val color = if (isSelected) R.color.text_color else R.color.white
        holder.itemView.findViewById<AppCompatTextView>(R.id.khatma_tick_checked).isSelected = isSelected
        holder.itemView.findViewById<AppCompatTextView>(R.id.khatma_tick_checked).setTextColor(ContextCompat.getColor(context, color))
    }
}
