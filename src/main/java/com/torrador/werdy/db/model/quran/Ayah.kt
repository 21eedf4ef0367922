/*
 * Plain holder for one aya number, defaulting to zero when unset.
 */
package com.torrador.werdy.db.model.quran

data class Ayah (
    var ayaNum: Int = 0
)
