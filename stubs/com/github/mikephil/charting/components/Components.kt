// Small stand-in for MPAndroidChart, written for this project (only what Werdy calls).
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

open class ComponentBase {
    var isEnabled = true
}

// The stand-in draws neither a description nor a legend nor y axes; they only carry settings.
class Description : ComponentBase()

class Legend : ComponentBase()

class YAxis : ComponentBase() {
    var axisMinimum = 0f
}

class XAxis : ComponentBase() {
    enum class XAxisPosition { BOTTOM }

    var position = XAxisPosition.BOTTOM
    var valueFormatter: IndexAxisValueFormatter? = null
    var typeface: Typeface? = null
    var textColor = Color.DKGRAY
    private var axisLine = true
    private var gridLines = true
    private var granularity = 1f
    private var granularityOn = false
    val isDrawAxisLineEnabled get() = axisLine
    val isDrawGridLinesEnabled get() = gridLines
    val labelStep get() = if (granularityOn && granularity > 0f) granularity else 1f

    fun setDrawAxisLine(enabled: Boolean) { axisLine = enabled }
    fun setDrawGridLines(enabled: Boolean) { gridLines = enabled }
    fun setGranularity(step: Float) { granularity = step }
    fun setGranularityEnabled(enabled: Boolean) { granularityOn = enabled }
}
