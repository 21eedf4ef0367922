/*
 * Posts a high-priority notification that dismisses itself when tapped. Its title is the given
 * message and its text is the current time, formatted by Utils. Tapping it opens MainActivity
 * through a PendingIntent. On Android 8.0 and later the channel is registered first, because such
 * systems need a channel before posting.
 */
package com.torrador.werdy.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.torrador.werdy.R
import com.torrador.werdy.ui.activity.MainActivity
import com.torrador.werdy.utils.Utils

object NotificationBuilder {

    /** Both the notification and the channel registered for it use this id. */
    private const val CHANNEL_ID = "myapp"

    fun showNotification(context: Context, msg: String) {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(msg)
            .setContentText(Utils.getReadableDateFormat(System.currentTimeMillis().toString()))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        val nIntent = Intent(context, MainActivity::class.java)
        // Request code 0 and an identical Intent make every call get the same PendingIntent.
        val notificationPendingIntent: PendingIntent = PendingIntent.getActivity(
            context, 0, nIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(notificationPendingIntent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel(CHANNEL_ID, "myapp", NotificationManager.IMPORTANCE_HIGH))
        }
        // The id is seconds since the epoch, so calls in different seconds add notifications,
        // while calls within one second replace each other.
        val timestamp = System.currentTimeMillis() / 1000
        NotificationManagerCompat.from(context).notify(timestamp.toInt(), builder.build())
    }

}
