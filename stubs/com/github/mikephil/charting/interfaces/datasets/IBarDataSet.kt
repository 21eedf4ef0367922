// Small stand-in for MPAndroidChart, written for this project (only what Werdy calls).
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.BarEntry

interface IBarDataSet {
    val entries: List<BarEntry>
    val colors: List<Int>
    val isDrawValuesEnabled: Boolean
}
