/*
 * Shows a fixed palette of colour resources as round swatches and keeps track of one selection.
 * Tapping a swatch stores its resource id in selectedColor, passes the resolved colour int to
 * colorClickListener and rebinds every row so the highlight moves.
 */
package com.torrador.werdy.ui.fragments.createkhatma

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torrador.werdy.R

class ColorsAdapter : RecyclerView.Adapter<ColorsHolder>() {

    /**
     * Taken from the parent of the first holder created; onBindViewHolder depends on
     * onCreateViewHolder having run first, which RecyclerView ensures.
     */
    private lateinit var context: Context

    private var colorList = listOf(
        R.color.black_de,
        R.color.blue_color,
        R.color.yellow_color,
        R.color.cyan_color,
        R.color.color1,
        R.color.color2,
        R.color.color3,
        R.color.color4,
        R.color.color5,
        R.color.color6,
        R.color.color7,
        R.color.color8,
        R.color.color9,
        R.color.color10
    )

    /**
     * The first entry starts highlighted, but the click listener is not called for it. The
     * fragment takes it as the khatma's color until the user taps another.
     */
    var selectedColor: Int = colorList[0]

    /**
     * Called with a resolved colour int, not a resource id, and only when a swatch is tapped.
     */
    var colorClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorsHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.color_rounded_item, parent, false)

        context = parent.context
        return ColorsHolder(view)
    }

    override fun getItemCount(): Int {
        return colorList.size
    }

    override fun onBindViewHolder(holder: ColorsHolder, position: Int) {

        val itemColor: Int = ContextCompat.getColor(context, colorList[position])
        holder.bind(
            color = itemColor,
            isSelected = (selectedColor == colorList[position])
        )

        holder.itemView.setOnClickListener {
            selectedColor = colorList[position]
            colorClickListener?.invoke(itemColor)
            // Refreshing the whole list clears the old highlight as well as drawing the new one.
            notifyDataSetChanged()
        }
    }
}
