package com.torrador.werdy.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import java.util.Calendar

class AlarmUtils {
    private var alarmMgr: AlarmManager? = null
    private lateinit var alarmIntent: PendingIntent

    /**
     * Schedules one alarm for the next 10:00 in the device time zone: today's, or tomorrow's once
     * 10:00 has passed.
     */
    fun scheduleAlarm(context: Context) {
        enableReceiver(context)

        // Set the alarm here.
        alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // This uses the same request code 0 and intent as repeatAlarm, so each new schedule
        // replaces the earlier one for AlarmReceiver.
        alarmIntent = PendingIntent.getBroadcast(context, 0, Intent(context, AlarmReceiver::class.java), 0)

        // Only the hour and minute are set, so seconds and milliseconds are kept. For example, at
        // 08:15:42 the trigger is 10:00:42.
        val calendar: Calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, 10)
            set(Calendar.MINUTE, 0)
        }
        // Once 10:00 has passed today, the next one is tomorrow's.
        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_MONTH, 1)

        // Uses the most exact call each API level offers. The first call still fires in Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmMgr?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, alarmIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmMgr?.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, alarmIntent);
        } else {
            alarmMgr?.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, alarmIntent);
        }

    }

    /**
     * Repeats every day from the next 10:00, and it is registered only on Android M and later.
     */
    fun repeatAlarm(context: Context) {
        enableReceiver(context)

        // Set the alarm here.
        alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmIntent = PendingIntent.getBroadcast(context, 0, Intent(context, AlarmReceiver::class.java), 0)

        val calendar: Calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, 10)
            set(Calendar.MINUTE, 0)
        }
        // Once 10:00 has passed today, the next one is tomorrow's.
        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_MONTH, 1)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmMgr?.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, alarmIntent);
        }
    }

    /**
     * Turns BootReceiver on. DONT_KILL_APP keeps the running process alive across the state
     * change.
     */
    fun enableReceiver(context: Context) {
        val receiver = ComponentName(context, BootReceiver::class.java)
        context.packageManager.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP)
    }

    fun disableReceiver(context: Context) {
        val receiver = ComponentName(context, BootReceiver::class.java)
        context.packageManager.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP)

    }

    /**
     * The intent must equal the one used to schedule, or nothing is cancelled.
     */
    fun cancelAlarm(alarmMgr: AlarmManager?, alarmIntent: PendingIntent) {
        // If the alarm has been set, cancel it.
        alarmMgr?.cancel(alarmIntent)

    }
}
