/*
 * Robolectric tests for AlarmUtils. They shift the default time zone so the wall clock reads a
 * chosen hour, call a scheduling method, then read the shadow AlarmManager. They expect exactly
 * one alarm at 10:00 on the expected day, aimed at AlarmReceiver, with BootReceiver enabled.
 * Cancelling is checked by the alarm list emptying, disabling by BootReceiver's state, and a boot
 * broadcast by the toast count. The original zone is restored after each test.
 */
package com.torrador.werdy

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.torrador.werdy.alarm.AlarmReceiver
import com.torrador.werdy.alarm.AlarmUtils
import com.torrador.werdy.alarm.BootReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

class AlarmUtilsTest : AppHost() {

    private val manager get() = app.getSystemService(AlarmManager::class.java)

    private val bootReceiverState get() =
        app.packageManager.getComponentEnabledSetting(ComponentName(app, BootReceiver::class.java))

    private val zone = TimeZone.getDefault()

    /** Moves the time zone so that it is now [hour]:xx here. */
    private fun itIsNow(hour: Int) {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // The offset is the wanted hour minus the current UTC hour, folded into −12..11 hours. For
        // example, at 09:xx UTC, itIsNow(15) gives floorMod(18, 24) − 12 = 6, so the offset is +6
        // h and local time reads 15:xx.
        TimeZone.setDefault(SimpleTimeZone((Math.floorMod(hour - utc + 12, 24) - 12) * 3_600_000, "test"))
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** The one alarm set: 10:00 in [days] days, to AlarmReceiver. */
    private fun tenOClockAlarm(days: Int): ShadowAlarmManager.ScheduledAlarm {
        // single() fails unless exactly one alarm is scheduled.
        val alarm = shadowOf(manager).scheduledAlarms.single()
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }.get(Calendar.DAY_OF_YEAR)
        assertEquals(listOf(day, 10, 0), listOf(Calendar.DAY_OF_YEAR, Calendar.HOUR_OF_DAY, Calendar.MINUTE).map { at.get(it) })
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState)
        return alarm
    }

    @Test
    fun scheduleAlarmSetsTheNextTenOClockAndEnablesBootReceiverTillCancelledAndDisabled() {
        // Today's 10:00 has passed: tomorrow's is next.
        itIsNow(15)
        val utils = AlarmUtils()
        utils.scheduleAlarm(app)
        assertTrue(tenOClockAlarm(1).allowWhileIdle)

        // The PendingIntent is rebuilt with request code 0 and no flags, and the test expects this
        // to match the alarm that scheduleAlarm set.
        utils.cancelAlarm(manager, PendingIntent.getBroadcast(app, 0, Intent(app, AlarmReceiver::class.java), 0))
        assertTrue(shadowOf(manager).scheduledAlarms.isEmpty())
        utils.disableReceiver(app)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, bootReceiverState)
    }

    @Test
    fun repeatAlarmRepeatsDailyFromTheNextTenOClock() {
        // At 08:xx today's 10:00 is still ahead, so the alarm is expected 0 days from now.
        itIsNow(8)
        AlarmUtils().repeatAlarm(app)
        assertEquals(AlarmManager.INTERVAL_DAY, tenOClockAlarm(0).interval)
    }

    @Test
    fun bootReceiverToastsOnBootCompleted() {
        AlarmUtils().enableReceiver(app)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
