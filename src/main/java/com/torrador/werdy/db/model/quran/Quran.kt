/*
 * Room entity for the Quran table, with one row per ID holding an aya's numbers, texts and names.
 */
package com.torrador.werdy.db.model.quran

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * PageNum is a String, unlike the Int part and quarter numbers, and only AyaUserNote may be null.
 */
@Entity(tableName = "Quran")
data class Quran(
    @PrimaryKey
    var ID: Int,
    var SoraNum: Int,
    var ayaNum: Int,
    var PageNum: String,
    var soraName_ar: String,
    var AyaDiac: String,
    var AyaNoDiac: String,
    var PartNum: Int,
    var AyaUserNote: String?,
    var SoraName_En: String,
    var SearchText: String,
    var quarterNum: Int
)
