// Small stand-in for MPAndroidChart, written for this project (only what Werdy calls).
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

class BarEntry(val x: Float, val y: Float)

class BarDataSet(override val entries: List<BarEntry>, label: String) : IBarDataSet {
    override var colors: List<Int> = listOf(Color.GRAY)
    override var isDrawValuesEnabled = true
    var isHighlightEnabled = true // no touch highlighting here

    fun setDrawIcons(enabled: Boolean) {} // entries carry no icons here
    fun setDrawValues(enabled: Boolean) { isDrawValuesEnabled = enabled }
}

class BarData(val dataSets: List<IBarDataSet>) {
    private var width = 0.85f
    private var textSize = 10f
    val barWidth get() = width
    val valueTextSize get() = textSize
    var yMax = 0f
        private set

    init { notifyDataChanged() }

    fun setBarWidth(barWidth: Float) { width = barWidth }
    fun setValueTextSize(size: Float) { textSize = size }
    fun notifyDataChanged() { yMax = dataSets.flatMap { it.entries }.maxOfOrNull { it.y } ?: 0f }
}
