/*
 * Copies the bundled quran, user and characters database files from assets/databases into the
 * app's database directory, then opens each one through its Room singleton. getInstance must be
 * called first, because the constructor reads the static appContext. Kotlin runs the init block
 * and property initializers in declaration order, so every copy finishes before any Room database
 * is opened.
 */
package com.torrador.werdy.db.manager

import android.content.Context
import android.util.Log

import com.torrador.werdy.utils.Constants

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class DatabaseCopier private constructor() {

    /**
     * The Holder object is initialized on first access to INSTANCE, so the copier is built lazily
     * and only once per process.
     */
    private object Holder {
        val INSTANCE = DatabaseCopier()
    }

    init {
        copyAttachedDatabase(appContext!!, Constants.DB_QURAN)
        copyAttachedDatabase(appContext!!, Constants.DB_USER)
        copyAttachedDatabase(appContext!!, Constants.DB_Characters)

    }

    val quranDatabase: QuranDatabase?=QuranDatabase.getQuranDatabase(appContext!!)
    val userDatabase: UserDatabase?=UserDatabase.getUserDatabase(appContext!!)
    val charactersDB: CharactersDatabase?=CharactersDatabase.getCharactersDatabase(appContext!!)

    private fun copyAttachedDatabase(context: Context, databaseName: String) {
        // Opening FileOutputStream on this path replaces any file already there.
        val dbPath: File = context.getDatabasePath(databaseName)

        // Make sure we have a path to the file
        dbPath.parentFile!!.mkdirs()

        // Try to copy database file
        try {
            val inputStream: InputStream = context.assets.open("databases/$databaseName")
            val output = FileOutputStream(dbPath)
            val buffer = ByteArray(8192)
            // read returns -1 at end of stream, which ends the loop.
            var length: Int = inputStream.read(buffer, 0, 8192)
            while (length > 0) {
                output.write(buffer, 0, length)
                length = inputStream.read(buffer, 0, 8192)
            }
            output.flush()
            output.close()
            inputStream.close()
        } catch (e: IOException) {
            // The IOException is only logged, and the Room databases below are still opened after
            // a failed copy.
            Log.d(TAG, "Failed to open file", e)
            e.printStackTrace()
        }
    }

    companion object {
        private val TAG = DatabaseCopier::class.java.simpleName
        private var appContext: Context?=null
        /**
         * Later calls update appContext but return the existing instance without copying again.
         */
        fun getInstance(context: Context): DatabaseCopier {
            appContext = context
            return Holder.INSTANCE
        }
    }
}
