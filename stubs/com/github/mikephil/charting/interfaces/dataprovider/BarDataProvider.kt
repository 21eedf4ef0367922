// Small stand-in for MPAndroidChart, written for this project (only what Werdy calls).
package com.github.mikephil.charting.interfaces.dataprovider

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData

interface BarDataProvider {
    val barData: BarData
    val axisLeft: YAxis
    val xAxis: XAxis
}
