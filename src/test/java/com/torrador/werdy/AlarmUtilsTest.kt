package com.torrador.werdy

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.torrador.werdy.alarm.AlarmReceiver
import com.torrador.werdy.alarm.AlarmUtils
import com.torrador.werdy.alarm.BootReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

class AlarmUtilsTest : AppHost() {

    private val manager get() = app.getSystemService(AlarmManager::class.java)

    private val bootReceiverState get() =
        app.packageManager.getComponentEnabledSetting(ComponentName(app, BootReceiver::class.java))

    /** The one alarm set: today at 10:00, to AlarmReceiver. */
    private fun tenOClockAlarm(): ShadowAlarmManager.ScheduledAlarm {
        val alarm = shadowOf(manager).scheduledAlarms.single()
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        assertEquals(listOf(today, 10, 0), listOf(Calendar.DAY_OF_YEAR, Calendar.HOUR_OF_DAY, Calendar.MINUTE).map { at.get(it) })
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState)
        return alarm
    }

    @Test
    fun scheduleAlarmSetsTenOClockAndEnablesBootReceiverTillCancelledAndDisabled() {
        val utils = AlarmUtils()
        utils.scheduleAlarm(app)
        assertTrue(tenOClockAlarm().allowWhileIdle)

        utils.cancelAlarm(manager, PendingIntent.getBroadcast(app, 0, Intent(app, AlarmReceiver::class.java), 0))
        assertTrue(shadowOf(manager).scheduledAlarms.isEmpty())
        utils.disableReceiver(app)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, bootReceiverState)
    }

    @Test
    fun repeatAlarmRepeatsDaily() {
        AlarmUtils().repeatAlarm(app)
        assertEquals(AlarmManager.INTERVAL_DAY, tenOClockAlarm().interval)
    }

    @Test
    fun bootReceiverToastsOnBootCompleted() {
        AlarmUtils().enableReceiver(app)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
