package com.torrador.werdy

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.torrador.werdy.repo.WardCalcRepository
import com.torrador.werdy.utils.SharedPreference
import com.torrador.werdy.w_alarms.ITReciver
import com.torrador.werdy.w_alarms.ITService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

class RemindersTest : AppHost() {

    @Test
    fun serviceRegistersARepeatingAlarmToTheReceiver() {
        Robolectric.buildService(ITService::class.java).create().startCommand(0, 1)

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(40_000L, alarm.interval)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(ITReciver::class.java.name, intent.component!!.className)
        assertEquals(ITReciver.TIME_OF_Alarm, intent.action)
    }

    @Test
    fun onTheAlarmBootOrTimeChangeKhatmatWithAlarmDueSinceTheLastCheckAreNotifiedOnce() {
        installDatabases()
        // The broadcasts below must fall in the minute after the one the khatmat are set to.
        while (Calendar.getInstance().get(Calendar.SECOND) > 50) Thread.sleep(500)
        val now = (System.currentTimeMillis() / 60000).toInt()
        val repo = WardCalcRepository(app)
        /** A khatma set to the minute [minutes] away from this one. */
        fun khatma(name: String, alert: String, minutes: Int) {
            val at = Calendar.getInstance().apply { add(Calendar.MINUTE, minutes) }
            repo.createKhatma(name, "0", 30, alert, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE))
        }
        // The notification id is fixed, so a later match would replace the due one's text.
        khatma("due", "true", -1)
        khatma("silent", "false", -1)
        khatma("later", "true", 1)
        val manager = app.getSystemService(NotificationManager::class.java)

        for (action in listOf(ITReciver.TIME_OF_Alarm, Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED)) {
            // The last check was two minutes ago: the tick in the khatmat's minute was skipped.
            SharedPreference.getInstance(app).save(ITReciver.LAST_CHECKED_MINUTE, now - 2)
            manager.cancelAll()
            app.sendBroadcast(Intent(action))
            idle()
            val shown = shadowOf(manager).allNotifications.single()
            assertEquals(app.getString(R.string.default_notification_channel_id), shown.channelId)
            assertEquals(app.getString(R.string.time_of_khatma) + " due", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            // Boot and a time change also restart the service that registers the alarm.
            val restarted = shadowOf(app).nextStartedService?.component?.className == ITService::class.java.name
            assertEquals(action, action != ITReciver.TIME_OF_Alarm, restarted)
        }
        // A khatma due this minute is notified by the first tick in it, not by a second.
        khatma("now", "true", 0)
        SharedPreference.getInstance(app).save(ITReciver.LAST_CHECKED_MINUTE, now - 1)
        val shown = (1..2).map {
            manager.cancelAll()
            app.sendBroadcast(Intent(ITReciver.TIME_OF_Alarm))
            idle()
            shadowOf(manager).allNotifications.size
        }
        assertEquals(listOf(1, 0), shown)
    }
}
