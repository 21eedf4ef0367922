/*
 * Mutable reading portion between two Quran positions; progress defaults to 0 and date_completed
 * to the creation time as Date text.
 */
package com.torrador.werdy.db.model.user

import com.torrador.werdy.db.model.quran.Quran

import java.util.Date

data class Werdy
    constructor(
            var startQuran: Quran? = null,
            var endQuran: Quran? = null,
            //khatma progress, starts with 0
            var progress: Float? = 0F,
            var date_completed: String? = Date().toString(),
    )
