/*
 * Lists CompletedAyat records as rows with progress and keeps at most one row selected. A click
 * stores its position through setSelectedPos, which redraws every row, and then passes that
 * position to soraClickListener. onBindViewHolder colors each row's progress view by comparing the
 * row's position with the stored one.
 */
package com.torrador.werdy.ui.fragments.completedayat.sora

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.torrador.werdy.R
import com.torrador.werdy.db.model.user.CompletedAyat
import com.timqi.sectorprogressview.SectorProgressView

class SoraAdapter( var khatmaSoraList: List<CompletedAyat>) :
    RecyclerView.Adapter<KhatmaSoraHolder>() {

    private lateinit var context: Context

    var soraClickListener: ((soraNum: Int) -> Unit)? = null

    /**
     * -1 means no row is selected.
     */
    private var selectedPos: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KhatmaSoraHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(parent.context)
        return KhatmaSoraHolder(
            layoutInflater.inflate(
                R.layout.khatma_sora_names_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = khatmaSoraList.size

    override fun onBindViewHolder(holderKhatma: KhatmaSoraHolder, position: Int) {

        val ayat= khatmaSoraList[position]

        holderKhatma.bind(ayat)

        holderKhatma.itemView.tag= ayat.ayat_count

        holderKhatma.itemView.setOnClickListener {
            // The position captured here comes from this bind. The full redraw in setSelectedPos
            // rebinds every row, and each rebind sets a new click handler.
            setSelectedPos( position)
            soraClickListener?.invoke(position)
        }
        applyBackgroundColors(holderKhatma, selectedPos == position)
    }

    fun applyBackgroundColors(holderKhatma: KhatmaSoraHolder, isSelected: Boolean) {
        var color = if (isSelected) R.color.text_color else R.color.white
        // Turns the resource id into a color value, which needs the context saved in
        // onCreateViewHolder.
        color = ContextCompat.getColor(context, color)
        holderKhatma.itemView.isSelected = isSelected
        holderKhatma.itemView.findViewById<SectorProgressView>(R.id.khatma_sora_sectorprogressview).isSelected = isSelected
        holderKhatma.itemView.findViewById<SectorProgressView>(R.id.khatma_sora_sectorprogressview).setFgColor(color)
    }

    fun setSelectedPos(pos : Int) {
        selectedPos = pos
        notifyDataSetChanged()

       }
}
