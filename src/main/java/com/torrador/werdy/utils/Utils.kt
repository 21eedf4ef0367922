/*
 * Groups stateless helpers in a companion object: turning epoch-millisecond strings into display
 * dates and day counts, building a seven-bar weekly chart and its rotated day labels inside a
 * LinearLayoutCompat, recoloring view backgrounds by drawable type, and scheduling a one-time
 * NotificationWorker for the next 22:00. drawChart and drawChartText each append seven children,
 * and both color index 1 with the progress color, so filling two parallel containers lines each
 * label up with its bar. Neither chart helper clears the container first, so calling one twice on
 * the same layout doubles its children.
 */
package com.torrador.werdy.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.torrador.werdy.R
import com.torrador.werdy.notification.NotificationWorker

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class Utils {
    companion object {
        fun showToast(context: Context, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        /**
         * The string must hold epoch milliseconds; toLong throws NumberFormatException on anything
         * non-numeric, and the result uses the default locale's date style.
         */
        fun getReadableDateFormat(readableDate: String): String {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = readableDate.toLong()
            return SimpleDateFormat.getDateInstance().format(calendar.timeInMillis)
        }

        fun calcNumOfDaysDifference(startDate: String, endDate: String): Long {
            val date1Long = startDate.toLong()
            val date2Long = endDate.toLong()
            // Taking the absolute value makes argument order irrelevant, and toDays truncates, so
            // a 36-hour gap gives 1 and a 23-hour gap gives 0.
            val diffInMillis = kotlin.math.abs(date2Long - date1Long)
            return TimeUnit.MILLISECONDS.toDays(diffInMillis)
        }

        @SuppressLint("SimpleDateFormat")
        fun formatDate4RoomDB(date: Date): String {
            // Day and month come first and are zero-padded to two digits, separated by hyphens.
            val pattern = "dd-MM-yyyy"
            return SimpleDateFormat(pattern).format(date)
        }

        fun drawChart(context: Context, linearChart: LinearLayoutCompat) {
            val pxMargin = dpToPx(8)
            // One entry per loop index 0 to 6; a larger value means a shorter bar, so the 250dp
            // entry at index 4 draws the lowest bar and the 40dp entry at index 5 the tallest.
            val barHeights = listOf(
                dpToPx(50), dpToPx(100), dpToPx(50),
                dpToPx(200), dpToPx(250), dpToPx(40),
                dpToPx(200)
            )

            for (i in 0..6) {
                val bar = View(context).apply {
                    setBackgroundResource(R.drawable.chart_gray_bg)
                }
                // Only the bar at index 1 gets the progress color; every other bar is grey.
                val color = ContextCompat.getColor(
                    context,
                    if (i == 1) R.color.progress_color else R.color.bar_chart_grey
                )
                applyBackgroundToShape(bar, color)

                val layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1f
                ).apply {
                    // the top margin sets the visible height of each bar
                    setMargins(pxMargin, barHeights[i], pxMargin, 0)

                }
                bar.layoutParams = layoutParams

                linearChart.addView(bar)
            }
        }

        fun applyBackgroundToShape(imageView: View?, color:Int) {
            val background = imageView?.background
            // A null view, a null background or any other drawable type falls through every branch
            // and is left unchanged.
            when (background) {
                is ShapeDrawable -> {
                    background.paint.color = color
                }
                is GradientDrawable -> {
                    background.setColor(color)
                }
                is ColorDrawable -> {
                    background.color = color
                }
            }
        }
        fun applySelectedBackgroundToShape(imageView: View?, color:Int) {
            val background = imageView?.background
            // Gradient and color backgrounds are handled exactly as in applyBackgroundToShape;
            // only the ShapeDrawable branch adds stroke settings.
            when (background) {
                is ShapeDrawable -> {
                    background.paint.color = color
                    background.paint.setStrokeWidth(2f)
                    background.paint.strokeCap= Paint.Cap.ROUND
                    background.paint.setColor(Color.parseColor("#6BC2F5"))


                }
                is GradientDrawable -> {
                    background.setColor(color)
                }
                is ColorDrawable -> {
                    background.color = color
                }
            }
        }


        fun drawChartText(context: Context, linearChart: LinearLayoutCompat) {
            val pxMargin = dpToPx(8)  // 8dp to pixels
            val dayNames = listOf(
                "الأحد", "الاثنين", "الثلاثاء", "الاربعاء", "الخميس", "الجمعة", "السبت"
            )

            for (i in dayNames.indices) {
                val textView = TextView(context).apply {
                    val layoutParams = LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                        LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1f
                    ).apply {
                        setMargins(pxMargin, 0, pxMargin, 0)
                    }
                    this.layoutParams = layoutParams
                    text = dayNames[i]
                    val font: Typeface? = ResourcesCompat.getFont(context, R.font.droid_arabic_kufi)
                    // Index 1 uses the same progress color as the highlighted bar from drawChart,
                    // keeping label and bar paired.
                    setTextColor(ContextCompat.getColor(context, if (i==1)R.color.progress_color else R.color.text_color))
                    typeface = font
                    gravity = Gravity.CENTER
                    // Rotating by 90 degrees turns each label so it runs vertically, letting
                    // longer names fit in a narrow column.
                    rotation = 90f
                }
                linearChart.addView(textView)
            }
        }

        fun generateWeekDates(date: Long): List<Long> {
            val weekDatesMillis = mutableListOf<Long>()
            val calendarInstance = Calendar.getInstance()
            calendarInstance.timeInMillis = date

            for (i in 1..7) {
                // first entry is the start date, then one day further each step
                calendarInstance.add(Calendar.DATE, if (i == 1) 0 else 1)
                // resetTime runs on every entry, including the first, before its millis are
                // recorded.
                calendarInstance.resetTime()
                weekDatesMillis.add(calendarInstance.timeInMillis)
            }

            return weekDatesMillis
        }

        fun getInitialDelay(): Long {
            val currentTime = Calendar.getInstance()
            val targetTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 22)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                // Example: at 23:30 today's 22:00 has passed, so the target moves to tomorrow's
                // 22:00 and the delay is 22.5 hours (81,000,000 ms); at 20:00 it stays today and
                // the delay is 7,200,000 ms.
                if (before(currentTime)) {
                    add(Calendar.HOUR_OF_DAY, 24) // Add 24 hours if the target time is before the current time
                }
            }
            return targetTime.timeInMillis - currentTime.timeInMillis
        }
        /**
         * The delay is fixed when the request is built, and each call enqueues another one-time
         * request rather than replacing an earlier one, so repeated calls schedule several
         * notifications.
         */
        @SuppressLint("CheckResult")
        fun startWorkManager(context: Context) {
            val initialDelay = getInitialDelay()
            val workRequest = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .build()

            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(workRequest)
        }

    }
}
