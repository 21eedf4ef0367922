/*
 * Builds the Room database over the Quran, Sora and Quarter tables and exposes a DAO for each. One
 * shared instance is created on first request and handed to every caller. The database name comes
 * from Constants.DB_QURAN, the same name DatabaseCopier uses when it copies the bundled asset, so
 * Room opens that copied file.
 */
package com.torrador.werdy.db.manager

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.torrador.werdy.db.dao.quran.QuarterDao
import com.torrador.werdy.db.dao.quran.QuranDao
import com.torrador.werdy.db.dao.quran.SoraDao
import com.torrador.werdy.db.model.quran.Quarter
import com.torrador.werdy.db.model.quran.Quran
import com.torrador.werdy.db.model.quran.Sora
import com.torrador.werdy.utils.Constants

/**
 * With exportSchema false, Room writes no schema JSON at build time.
 */
@Database(entities = [(Quran::class), (Sora::class), (Quarter::class)], version = QuranDatabase.DATABASE_VERSION, exportSchema = false)
abstract class QuranDatabase : RoomDatabase() {

    abstract fun quranDao(): QuranDao
    abstract fun soraDao(): SoraDao
    abstract fun quarterDao(): QuarterDao


    companion object {
        // Database specification
        const val DATABASE_VERSION = 1
        const val DATABASE_VERSION_KEY = "DATABASE_VERSION_KEY"

        @Volatile
        private var QURAN_INSTANCE: QuranDatabase?=null

        fun getQuranDatabase(context: Context?): QuranDatabase? {
            if (QURAN_INSTANCE == null) {
                synchronized(QuranDatabase::class.java) {
                    if (QURAN_INSTANCE == null) {
                        QURAN_INSTANCE = Room
                                .databaseBuilder(context!!.applicationContext, QuranDatabase::class.java, Constants.DB_QURAN)
                                .allowMainThreadQueries()
                                .build()
                    }
                }
            }
            // After creation, later calls ignore their context argument and return this same
            // instance.
            return QURAN_INSTANCE

        }
    }

}
