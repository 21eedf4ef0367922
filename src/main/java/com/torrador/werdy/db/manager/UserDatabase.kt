/*
 * Builds the Room database for the user's own data: completed ayat, khatmas and daily progress. It
 * exposes one DAO per table through a lazily created singleton. It opens the file named
 * Constants.DB_USER, which DatabaseCopier fills from assets before calling getUserDatabase.
 */
package com.torrador.werdy.db.manager

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.torrador.werdy.db.dao.user.CompletedAyatDao
import com.torrador.werdy.db.dao.user.KhamtaDailyProgressDao
import com.torrador.werdy.db.dao.user.KhatmaDao
import com.torrador.werdy.db.model.user.CompletedAyat
import com.torrador.werdy.db.model.user.Khatma
import com.torrador.werdy.db.model.user.KhatmaDailyProgress
import com.torrador.werdy.utils.Constants

@Database(entities = [(CompletedAyat::class), (Khatma::class), (KhatmaDailyProgress::class)], version = UserDatabase.DATABASE_VERSION, exportSchema = false)
abstract class UserDatabase : RoomDatabase() {

    abstract fun completedAyatDao(): CompletedAyatDao
    abstract fun khatmaDao(): KhatmaDao
    abstract fun khamtaDailyProgressDao(): KhamtaDailyProgressDao

    companion object {
        // Database specification
        const val DATABASE_VERSION = 15

        const val DATABASE_VERSION_KEY = "DATABASE_VERSION_KEY"

        @Volatile
        private var USER_INSTANCE: UserDatabase?=null

        fun getUserDatabase(context: Context): UserDatabase? {
            // The synchronized block is the body of this unbraced if, so the lock is taken only
            // while the instance is still null.
            if (USER_INSTANCE == null)
                    synchronized(UserDatabase::class.java){
                        if (USER_INSTANCE == null) {
                            USER_INSTANCE = Room.databaseBuilder(context.applicationContext, UserDatabase::class.java, Constants.DB_USER)
                                    .allowMainThreadQueries()
                                    .build()
                        }
                    }
            return USER_INSTANCE
        }
    }
}
