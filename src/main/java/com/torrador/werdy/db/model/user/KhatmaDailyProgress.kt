/*
 * Room row holding one day of a khatma, keyed by khatmaId plus dayIndex; progress may be null.
 */
package com.torrador.werdy.db.model.user

import androidx.room.Entity

@Entity(tableName = "KhatmaDailyProgress", primaryKeys = ["khatmaId", "dayIndex"])
data class KhatmaDailyProgress (
        val khatmaId: Int,
        val dayIndex: Int,
        val dayDate: Long,
        val progress: Float?,
)
