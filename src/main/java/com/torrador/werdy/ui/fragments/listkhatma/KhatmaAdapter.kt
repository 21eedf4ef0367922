/*
 * Binds a list of khatmas to RecyclerView rows, using the add-item layout for the last position
 * and the regular row layout for all others. Each row reads its completion count from
 * SharedPreference under "Khatma" plus its id, and KhatmaHolder does the rest of the binding. Taps
 * report the adapter position through khatmaClickListener.
 */
package com.torrador.werdy.ui.fragments.listkhatma

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torrador.werdy.R
import com.torrador.werdy.db.model.user.Khatma
import com.torrador.werdy.utils.SharedPreference

import kotlinx.android.synthetic.main.khatma_list_item.view.*

class KhatmaAdapter(khatmat: List<Khatma>) : RecyclerView.Adapter<KhatmaHolder>() {

    private var LAST_ITEM: Int = 200
    private var VIEW_ITEM: Int = 100

    private var khatmaList = khatmat
    // Set in onCreateViewHolder, which RecyclerView runs before any onBindViewHolder, so binding
    // can use it.
    private lateinit var context: Context

    var khatmaClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KhatmaHolder {
        context = parent.context

        val layout = when(viewType) {
            VIEW_ITEM -> R.layout.khatma_list_item
            else -> R.layout.khatma_add_item
        }

        return KhatmaHolder(
            LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return khatmaList.size
    }

    override fun onBindViewHolder(holder: KhatmaHolder, position: Int) {
        // The add row is also bound from this list, so the list's last entry backs that row.
        khatmaList[position].let {

            // Number of times this khatma has been completed
            val timesCompleted = SharedPreference.getInstance(context).getInt("Khatma"+it.id, 0)
            var text = "$timesCompleted ${context.resources.getString(R.string.times)}"

            if (timesCompleted > 0){
                // INVISIBLE rather than GONE, so the row keeps its space.
                holder.itemView.listkhatma_khatmatdone.visibility = View.VISIBLE
                holder.itemView.listkhatma_khatmatdone.text = text
            } else holder.itemView.listkhatma_khatmatdone.visibility = View.INVISIBLE

            holder.bind(context, it)

            holder.itemView.setOnClickListener {
                // The position is captured at bind time.
                khatmaClickListener?.invoke(position)
            }
        }
    }

    // The last position shows the "add" item
    override fun getItemViewType(position: Int): Int {
        // With 4 items, position 3 gets LAST_ITEM and positions 0 to 2 get VIEW_ITEM.
        return if (position + 1 == itemCount) LAST_ITEM else VIEW_ITEM
    }
}
