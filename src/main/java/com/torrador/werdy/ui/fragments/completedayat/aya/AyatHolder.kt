/*
 * Looks up the row's number text view once when the holder is created, and writes the given string
 * into it on each bind.
 */
package com.torrador.werdy.ui.fragments.completedayat.aya

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.torrador.werdy.R

class AyatHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val werdyAyaNumber: AppCompatTextView = itemView.findViewById(R.id.khatma_aya_number)

    fun bind(aya: String) {
        werdyAyaNumber.text = aya
    }
}
