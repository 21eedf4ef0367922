package com.torrador.werdy.utils

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import java.util.Calendar

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Moves the calendar to the start of its day (00:00:00.000).
 */
fun Calendar.resetTime() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * Adds the loaded items to the list the LiveData holds (the one adapters were built on) and sets it
 * again, so that observers are told.
 */
operator fun <T> MutableLiveData<List<T>>.plusAssign(values: List<T>) {
    val list = value as? MutableList<T> ?: mutableListOf()
    list.addAll(values)
    value = list
}
