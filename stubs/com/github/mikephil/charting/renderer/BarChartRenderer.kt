// Small stand-in for MPAndroidChart, written for this project (only what Werdy calls).
package com.github.mikephil.charting.renderer

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.utils.ViewPortHandler

/** Draws one bar per entry, rising from the left axis minimum, with x labels underneath. */
open class BarChartRenderer(
    protected val chart: BarDataProvider,
    protected val animator: ChartAnimator,
    protected val viewPortHandler: ViewPortHandler
) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val bar = RectF()

    /**
     * Draws the x axis line, grid lines and labels along with the bars and values in one call, and
     * never uses animator, unlike MPAndroidChart, where XAxisRenderer draws the axis and bar
     * heights follow the animator's phase.
     */
    open fun draw(c: Canvas) {
        val data = chart.barData
        val entries = data.dataSets.flatMap { it.entries }
        if (entries.isEmpty()) return
        val axis = chart.xAxis
        val area = viewPortHandler.contentRect
        val dp = Resources.getSystem().displayMetrics.density
        val valueSize = data.valueTextSize * dp
        paint.typeface = axis.typeface
        paint.textSize = 11 * dp
        paint.color = axis.textColor
        val base = area.bottom - if (axis.isEnabled) paint.fontSpacing else 0f
        val top = area.top + if (data.dataSets.any { it.isDrawValuesEnabled }) valueSize * 1.2f else 0f
        val xMin = entries.minOf { it.x } - 0.5f
        val xMax = entries.maxOf { it.x } + 0.5f
        val unit = area.width() / (xMax - xMin)
        val yMin = chart.axisLeft.axisMinimum
        val range = data.yMax - yMin
        fun px(x: Float) = area.left + (x - xMin) * unit

        if (axis.isEnabled) {
            if (axis.isDrawAxisLineEnabled) c.drawLine(area.left, base, area.right, base, paint)
            var x = xMin + 0.5f
            while (x < xMax) {
                if (axis.isDrawGridLinesEnabled) c.drawLine(px(x), top, px(x), base, paint)
                val label = axis.valueFormatter?.getFormattedValue(x) ?: x.toString()
                c.drawText(label, px(x), area.bottom - paint.descent(), paint)
                x += axis.labelStep
            }
        }
        for (set in data.dataSets) set.entries.forEachIndexed { i, e ->
            val h = if (range > 0f) (e.y - yMin).coerceAtLeast(0f) / range * (base - top) else 0f
            val half = data.barWidth * unit / 2
            bar.set(px(e.x) - half, base - h, px(e.x) + half, base)
            paint.color = set.colors[i % set.colors.size]
            drawBar(c, bar, paint)
            if (set.isDrawValuesEnabled) {
                paint.color = axis.textColor
                paint.textSize = valueSize
                // Prints e.y with toString(), not through a value formatter as MPAndroidChart
                // does.
                c.drawText(e.y.toString(), bar.centerX(), bar.top - paint.descent(), paint)
            }
        }
    }

    /** Draws one bar filling [bar] with [paint]; subclasses can change the bar's shape. */
    protected open fun drawBar(c: Canvas, bar: RectF, paint: Paint) {
        c.drawRect(bar, paint)
    }
}
