package com.torrador.werdy.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar renderer of the weekly progress chart: bars get rounded tops (radius half the bar width,
 * capped at the bar height) and a square base.
 */
class CustomRender(chart: BarDataProvider, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
    BarChartRenderer(chart, animator, viewPortHandler) {

    private val path = Path()

    override fun drawBar(c: Canvas, bar: RectF, paint: Paint) {
        val r = minOf(bar.width() / 2, bar.height())
        path.reset()
        path.addRoundRect(bar, floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f), Path.Direction.CW)
        c.drawPath(path, paint)
    }
}
