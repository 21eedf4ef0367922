// Small stand-in for MPAndroidChart, written for this project (only what Werdy calls).
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class BarChart(context: Context, attrs: AttributeSet?) : View(context, attrs), BarDataProvider {
    override val axisLeft = YAxis()
    val axisRight = YAxis()
    override val xAxis = XAxis()
    val description = Description()
    val legend = Legend()
    val animator = ChartAnimator()
    val viewPortHandler = ViewPortHandler()
    var renderer = BarChartRenderer(this, animator, viewPortHandler)
        set(value) { field = value; invalidate() }
    var data = BarData(emptyList())
        set(value) { field = value; invalidate() }
    override val barData: BarData get() = data
    private val extraOffsets = RectF()

    // No touch zoom, auto scaling or bar shadows here: these settings are accepted and ignored.
    var isDoubleTapToZoomEnabled = true
    var isScaleXEnabled = true
    var isScaleYEnabled = true
    fun setPinchZoom(enabled: Boolean) {}
    fun setAutoScaleMinMaxEnabled(enabled: Boolean) {}
    fun setDrawBarShadow(enabled: Boolean) {}

    /** Extra space in pixels between the view's padding and the drawn content. */
    fun setExtraOffsets(left: Number, top: Number, right: Number, bottom: Number) {
        extraOffsets.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        invalidate()
    }

    fun notifyDataSetChanged() {
        data.notifyDataChanged()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The content area here is the padding plus the extra offsets only; MPAndroidChart's chart
        // also makes room for axis labels and the legend when it sets this area.
        viewPortHandler.contentRect.set(
            paddingLeft + extraOffsets.left, paddingTop + extraOffsets.top,
            width - paddingRight - extraOffsets.right, height - paddingBottom - extraOffsets.bottom
        )
        renderer.draw(canvas)
    }
}
