/*
 * Feeds a list of Werdy entries into a RecyclerView, one khatma_dailyreport_item row per entry.
 * onCreateViewHolder inflates the row and stores the parent's context. onBindViewHolder then
 * passes that context, the entry and its position to KhatmaProgressHolder.bind.
 */
package com.torrador.werdy.ui.fragments.progresskhatma

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrador.werdy.R
import com.torrador.werdy.db.model.user.Werdy

class KhatmaProgressAdapter(
    var werdyList: List<Werdy>
) : RecyclerView.Adapter<KhatmaProgressHolder>() {
    private lateinit var context: Context

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): KhatmaProgressHolder {
        // Kept for onBindViewHolder, which has no parent to read it from. RecyclerView creates a
        // holder before binding one, so the field is set by then.
        context = parent.context
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.khatma_dailyreport_item, parent, false)
        return KhatmaProgressHolder(view)
    }

    override fun getItemCount(): Int = werdyList.size

    override fun onBindViewHolder(
        holder: KhatmaProgressHolder,
        position: Int
    ) {
        val werdy = werdyList[position]

        holder.bind(
            context,
            werdy,
            position
        )
    }
}
