package com.torrador.werdy.db.model.quran

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stores info of quarters containing Hezb, Juz and aya id of the quarter
 */
@Entity(tableName = "Quarter")
data class Quarter(
    @PrimaryKey
    val Id: Int,
    var Part : Int,
    var Hezb: Int,
    var Quarter: Int,
    var AyaId: Int
)
