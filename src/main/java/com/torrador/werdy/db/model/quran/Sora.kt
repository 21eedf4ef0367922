/*
 * Room entity for one row of the Sora table, keyed by a fixed id, holding ayat count, page number,
 * a byte type, and names and type labels in Arabic, English and French.
 */
package com.torrador.werdy.db.model.quran

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Sora")
data class Sora(
    @PrimaryKey
    val id: Int,
    var name_ar: String,
    var ayatCount: Int,
    var PageNum: Int,
    var Type: Byte,
    var TypeText_ar: String,
    var Name_en: String,
    var Name_fr: String,
    var TypeText_en: String,
    var TypeText_fr: String,
    var SearchText: String


)
