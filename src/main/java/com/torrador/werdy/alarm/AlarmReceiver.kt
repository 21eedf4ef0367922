/*
 * Handles the broadcast the scheduled alarm sends; onReceive only writes an error-level log entry
 * and does nothing else.
 */
package com.torrador.werdy.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Receives the daily 10:00 alarm that AlarmUtils schedules.
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.e("alarm", "AlarmReceiver onReceive")
    }
}
