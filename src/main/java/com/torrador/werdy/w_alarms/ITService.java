/*
 * Started by ITReciver after boot or a clock change, this service registers a repeating wakeup
 * alarm. The alarm sends ITReciver the TIME_OF_Alarm action about every 40 seconds, beginning now,
 * and does not allow binding.
 */
package com.torrador.werdy.w_alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Calendar;

public class ITService extends Service {


    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        registerAlarm();
        return super.onStartCommand(intent, flags, startId);
    }


    private void registerAlarm() {
        Calendar calendar = Calendar.getInstance();
        Intent myIntent = new Intent(ITService.this, ITReciver.class);
        myIntent.setAction(ITReciver.TIME_OF_Alarm);
        // The same request code and intent identify one PendingIntent. FLAG_CANCEL_CURRENT and the
        // cancel call below drop any earlier registration, so repeated starts keep a single alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ITService.this, 192838, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        long repeatTime = 40 * 1000;
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), repeatTime,
                pendingIntent);

    }

}
