/*
 * Builds and posts the reminder notification for one khatma, whose text is a fixed reminder string
 * followed by the khatma's name. Tapping the notification fires the supplied pending intent and
 * dismisses it. On Android O and later a channel is registered before posting, because a
 * notification posted on an unregistered channel is not shown.
 */
package com.renrinex.waqf_baltan.alarm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

import com.torrador.werdy.R
import com.torrador.werdy.db.model.user.Khatma

class NotifierManger {

    fun notifyUserWithKhatma(context: Context, pendingIntent: PendingIntent, khatma: Khatma) {
        // The channel id comes from a string resource, so the builder and the channel created
        // below name the same channel.
        val builder = NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_stat_notifications)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_stat_notifications))
                .setContentTitle(context.resources.getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .setColor(context.resources.getColor(R.color.colorPrimaryDark))
                .setContentText(context.getString(R.string.time_of_khatma) + " " + khatma.name)
                .setAutoCancel(true)
        // Only the default sound is requested here; vibration and lights are left unset.
        builder.setDefaults(Notification.DEFAULT_SOUND)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(context.resources.getColor(R.color.colorPrimaryDark));

        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel that already exists does not reset the settings the user has changed
        // for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(context.getString(R.string.default_notification_channel_id), "Channel2 human readable title", NotificationManager.IMPORTANCE_DEFAULT)
            channel.setShowBadge(true)

            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
        }

        // Issue the notification
        notificationManager.notify(110, builder.build())
    }
}
