/*
 * Builds the Room database that holds CharacterCount rows and exposes its DAO. A single shared
 * instance is created lazily on first request and returned on every later call.
 */
package com.torrador.werdy.db.manager

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.torrador.werdy.db.dao.characters.CharacterDao
import com.torrador.werdy.db.model.characters.CharacterCount
import com.torrador.werdy.utils.Constants

@Database(entities = [(CharacterCount::class)], version = CharactersDatabase.DATABASE_VERSION, exportSchema = false)
abstract class CharactersDatabase : RoomDatabase() {

    abstract fun charactersDao(): CharacterDao

    companion object {
        // Database specification
        const val DATABASE_VERSION = 1
        const val DATABASE_VERSION_KEY = "DATABASE_VERSION_KEY"

        @Volatile
        private var characterInstance: CharactersDatabase?=null

        fun getCharactersDatabase(context: Context?): CharactersDatabase? {
            if (characterInstance == null) {
                synchronized(CharactersDatabase::class.java) {
                    if (characterInstance == null) {
                        characterInstance = Room.databaseBuilder(context!!.applicationContext, CharactersDatabase::class.java, Constants.DB_Characters)
                                .allowMainThreadQueries()
                                .build()
                    }
                }
            }
            return characterInstance
        }
    }
}
