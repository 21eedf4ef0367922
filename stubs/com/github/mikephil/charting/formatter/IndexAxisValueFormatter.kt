// Small stand-in for MPAndroidChart, written for this project (only what Werdy calls).
package com.github.mikephil.charting.formatter

import kotlin.math.roundToInt

/** Labels x value i with values[i], or "" past the end. */
class IndexAxisValueFormatter(private val values: Array<String>) {
    fun getFormattedValue(value: Float): String = values.getOrElse(value.roundToInt()) { "" }
}
