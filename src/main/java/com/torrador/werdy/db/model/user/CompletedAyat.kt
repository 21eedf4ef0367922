/*
 * Room entity recording which sora a khatma has completed, together with its aya, quarter and
 * count, plus a transient link to the Sora row.
 */
package com.torrador.werdy.db.model.user

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.torrador.werdy.db.model.quran.Sora
import java.util.Date

/**
 * The unique index permits only one row per sora per khatma, so a repeated insert fails unless the
 * DAO sets a conflict strategy.
 */
@Entity(
        tableName = "CompletedAyat",
        indices = arrayOf(

                Index(value = ["sora_num", "khatma_Id"], unique = true)

        )
        )
data class CompletedAyat(
        var khatma_Id: Int = 0,
        var aya_num: Int=0,
        var sora_num: Int=0,
        var quarter_num: Int=0,
        var ayat_count: Int=0,
        var date_created: String=Date().toString(),
        @PrimaryKey(
                autoGenerate = true
        )
        var Id: Int = 0


)
{
        // Ignored by Room, so it is not stored and reads back as null until set in code.
        @Ignore
        var sora: Sora?=null


}
