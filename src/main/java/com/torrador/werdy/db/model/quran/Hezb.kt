/*
 * Plain holder for one hezb number, defaulting to zero when unset.
 */
package com.torrador.werdy.db.model.quran

data class Hezb(
    var hezbNum: Int = 0
)
