package com.torrador.werdy.db.model.user

import androidx.room.ColumnInfo

/**
 * Not a table: it holds query results read from the progress and dayDate columns.
 */
data class OverallProgress(
        @ColumnInfo(name = "progress")
        val progress: Float,

        @ColumnInfo(name = "dayDate")
        val dayDate: String,
)
