/*
 * Plain holder for one page number, defaulting to zero when unset.
 */
package com.torrador.werdy.db.model.quran

data class Page(
    var pageNum: Int = 0
)
