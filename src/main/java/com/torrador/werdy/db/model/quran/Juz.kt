/*
 * Plain holder for one juz number, defaulting to zero when unset.
 */
package com.torrador.werdy.db.model.quran

data class Juz(
    var JuzNum : Int = 0
)
