/*
 * Room entity for a khatma, holding its name, color, day count, alert settings, alarm time, and
 * progress.
 */
package com.torrador.werdy.db.model.user

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torrador.werdy.R

@Entity(
        tableName = "Khatma"

)
/**
 * id defaults to 0, so Room generates one on insert.
 */
data class Khatma(


        var name: String,
        var color: String,
        var no_of_days: Int,
        var alert_enabled: String,
        var date_created: String,
        var totalprogress: Float?=0f,
        var hour:Int,
        var minute:Int,
        var alarm: Int,
        @androidx.room.PrimaryKey(
                autoGenerate = true
        )
        var id: Int = 0

)
{
        /**
         * The no-argument constructor stores the resource id of R.color.white as a decimal string,
         * not a color value, and sets no_of_days to 1.
         */
        constructor() : this("", R.color.white.toString(), 1, "", "", 0f, 0, 0, 0)
}
