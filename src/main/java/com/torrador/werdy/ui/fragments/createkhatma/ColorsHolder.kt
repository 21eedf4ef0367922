/*
 * Holds one swatch row: a shape image painted with the given colour and a highlight overlay shown
 * only for the selected entry.
 */
package com.torrador.werdy.ui.fragments.createkhatma

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torrador.werdy.R
import com.torrador.werdy.utils.Utils

class ColorsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val backgroundImg: ImageView = itemView.findViewById(R.id.iv_rounded_pic)

    fun bind(
        color: Int,
        isSelected: Boolean
    ) {
        // INVISIBLE, unlike GONE, keeps the overlay's layout space while it is hidden.
        itemView.findViewById<ImageView>(R.id.iv_rounded_pic_highlight).visibility =
            if (isSelected) View.VISIBLE else View.INVISIBLE

        Utils.applyBackgroundToShape(backgroundImg,color)
    }
}
