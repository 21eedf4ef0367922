/*
 * Holds a Float progress and a dayDate string read from same-named query columns; the Int
 * constructor widens whole counts.
 */
package com.torrador.werdy.db.model.user

import androidx.room.ColumnInfo

data class OverallProgress(
        @ColumnInfo(name = "progress")
        val progress: Float,

        @ColumnInfo(name = "dayDate")
        val dayDate: String,
) {
        /** The weekday counters are whole ayat counts. */
        constructor(progress: Int, dayDate: String) : this(progress.toFloat(), dayDate)
}
