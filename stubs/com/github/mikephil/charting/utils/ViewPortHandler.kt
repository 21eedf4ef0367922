// Small stand-in for MPAndroidChart, written for this project (only what Werdy calls).
package com.github.mikephil.charting.utils

import android.graphics.RectF

/** Holds the area the chart draws in, set by the chart before each draw. */
class ViewPortHandler {
    val contentRect = RectF()
}
