// Small stand-in for SectorProgressView (com.timqi.sectorprogressview), written for this project.
package com.timqi.sectorprogressview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A light grey disc with a sector of percent/100 of it, clockwise from 12 o'clock, in fgColor. */
class SectorProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()
    private var percent = 0f
    private var fgColor = Color.DKGRAY

    fun setPercent(percent: Float) { this.percent = percent; invalidate() }
    fun setFgColor(color: Int) { fgColor = color; invalidate() }

    override fun onDraw(canvas: Canvas) {
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        val r = minOf(w, h) / 2f
        val cx = paddingLeft + w / 2f
        val cy = paddingTop + h / 2f
        oval.set(cx - r, cy - r, cx + r, cy + r)
        paint.color = Color.LTGRAY
        canvas.drawOval(oval, paint)
        paint.color = fgColor
        val sweep = if (percent.isNaN()) 0f else percent.coerceIn(0f, 100f) * 3.6f
        canvas.drawArc(oval, -90f, sweep, true, paint)
    }
}
