/*
 * Room entity for the CharsCount table: one row per AyaId, holding sura number, aya number and a
 * Count.
 */
package com.torrador.werdy.db.model.characters

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CharsCount")
data class CharacterCount(
    @PrimaryKey val AyaId: Int,
    var SuraNum: Int,
    var Ayanum: Int,
    var Count: Int
)
