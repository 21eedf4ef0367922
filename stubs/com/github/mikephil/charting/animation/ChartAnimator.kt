// Small stand-in for MPAndroidChart, written for this project (only what Werdy calls).
package com.github.mikephil.charting.animation

/** The stand-in does not animate; this only completes the renderer's constructor. */
class ChartAnimator
