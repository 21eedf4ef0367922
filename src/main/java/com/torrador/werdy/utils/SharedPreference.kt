/*
 * Wraps one private SharedPreferences file, werdy_prefs. The typed getters return the caller's
 * default when a key is absent, and the savers write asynchronously through apply(). getInstance
 * builds a new wrapper on each call, and every wrapper reads and writes the same file.
 */
package com.torrador.werdy.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings and counters, kept in one SharedPreferences file.
 */
class SharedPreference private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("werdy_prefs", Context.MODE_PRIVATE)

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun save(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun save(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    companion object {
        fun getInstance(context: Context) = SharedPreference(context)
    }
}
