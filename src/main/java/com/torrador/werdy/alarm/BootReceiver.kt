/*
 * Receiver that writes a log line for each broadcast it gets and reacts only to the boot-completed
 * action.
 */
package com.torrador.werdy.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        Log.e("alarm", "onReceive");
        // Only the boot-completed action gets past this check; its intent data is logged, and a
        // null value is written as the text "null".
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            Log.e("alarm ", "" + intent.data)

            Toast.makeText(context, "", Toast.LENGTH_SHORT).show()

        }
    }
}
