package com.torrador.werdy.w_alarms;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.renrinex.waqf_baltan.alarm.NotifierManger;
import com.torrador.werdy.db.dao.user.KhatmaDao;
import com.torrador.werdy.db.manager.UserDatabase;
import com.torrador.werdy.db.model.user.Khatma;
import com.torrador.werdy.ui.activity.MainActivity;
import com.torrador.werdy.utils.SharedPreference;

import java.util.Calendar;
import java.util.List;

/**
 * Handles the repeating alarm tick, boot, and clock or time-zone changes. After boot and clock
 * changes it also restarts ITService, which registers the repeating alarm again.
 */
public class ITReciver extends BroadcastReceiver {

    public static String TIME_OF_Alarm = "TIME_OF_Alarm";
    // The minute (since the epoch) of the last check for due khatmas.
    public static String LAST_CHECKED_MINUTE = "last_checked_minute";
    // Instance
    static ITReciver instance;
    Context mContext;

    public static ITReciver getInstance() {

        if (instance == null) {
            instance = new ITReciver();
        }

        return instance;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        this.mContext = context;

        String action = intent.getAction();

        // Only the alarm action is matched case-insensitively; the system actions need an exact
        // match.
        if (action != null && action.equalsIgnoreCase(TIME_OF_Alarm)) {
            checkIfTimeOfKhatma(context);
        } else if (action != null && action.equals("android.intent.action.BOOT_COMPLETED")) {

            try {

                checkIfTimeOfKhatma(context);
                // Any exception from the check or from starting the service is swallowed, so the
                // receiver returns normally.
                context.startService(new Intent(context, ITService.class));

            } catch (Exception e) {
                // ignored
            }
        } else if (action != null
                && (action.equals("android.intent.action.TIME_SET") || action
                .equals("android.intent.action.TIMEZONE_CHANGED"))) {

            try {

                checkIfTimeOfKhatma(context);
                context.startService(new Intent(context, ITService.class));

            } catch (Exception e) {
                // ignored
            }
        }


        // Runs after every action. While the phone rings or is off-hook, notification id 1 is
        // cancelled.
        TelephonyManager telephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        // Drop the notification while a call is ringing or active
        if (telephony.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK || telephony.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(1);
        }

    }

    private void checkIfTimeOfKhatma(Context context) {
        Calendar calendar = Calendar.getInstance();
        // The roughly 40-second alarm is inexact: a tick can come twice in a minute or skip one. So
        // each minute since the last check is matched once, at most a day of them, and only
        // khatmas whose stored hour and minute equal that minute's match.
        SharedPreference prefs = SharedPreference.Companion.getInstance(context);
        KhatmaDao khatmaDao = UserDatabase.Companion.getUserDatabase(context).khatmaDao();
        int now = (int) (calendar.getTimeInMillis() / 60000);
        for (int minute = Math.max(prefs.getInt(LAST_CHECKED_MINUTE, now - 1) + 1, now - 24 * 60 + 1); minute <= now; minute++) {
            calendar.setTimeInMillis(minute * 60000L);
            List<Khatma> khatmaList = khatmaDao.getKhatmasInExactTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

            for (Khatma khatma : khatmaList) {

                showKhatmaAlarm(context, khatma);
            }
        }
        prefs.save(LAST_CHECKED_MINUTE, now);
    }

    private void showKhatmaAlarm(Context context, Khatma khatma) {
        Intent pushIntent = new Intent(context, MainActivity.class);
        pushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The request code comes from the clock, cast to int, so each notification gets its own
        // PendingIntent rather than updating an earlier one.
        PendingIntent pendingActionIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotifierManger notifier = new NotifierManger();
        notifier.notifyUserWithKhatma(context, pendingActionIntent, khatma);
    }
}
