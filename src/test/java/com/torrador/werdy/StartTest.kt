/*
 * Follows two launches through the splash screen. The first copies the Quran and characters
 * databases, enqueues one NotificationWorker, starts ITService and resets the weekday counters
 * only on a Sunday. After the 3 s delay, it opens the intro, which marks the help as shown. The
 * second launch opens the main screen and must leave a single worker.
 */
package com.torrador.werdy

import androidx.work.WorkManager
import com.torrador.werdy.notification.NotificationWorker
import com.torrador.werdy.ui.activity.IntroActivity
import com.torrador.werdy.ui.activity.MainActivity
import com.torrador.werdy.ui.activity.SplashActivity
import com.torrador.werdy.utils.Constants
import com.torrador.werdy.utils.SharedPreference
import com.torrador.werdy.w_alarms.ITService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

class StartTest : AppHost() {

    @Test
    fun firstStartPreparesTheAppAndOpensTheIntroLaterStartsOpenMain() {
        val prefs = SharedPreference.getInstance(app)
        // Tuesday's counter starts at 5, so whether the launch reset it can be seen.
        prefs.save("${Calendar.TUESDAY}", 5)

        launchSplash()

        assertTrue(app.getDatabasePath(Constants.DB_QURAN).length() > 0)
        assertTrue(app.getDatabasePath(Constants.DB_Characters).length() > 0)
        val work = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker::class.java.name)
        assertEquals(1, work.get().size)
        assertEquals(ITService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Sunday resets the weekday counters once; any other day only clears the flag.
        val sunday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
        assertEquals(if (sunday) 0 else 5, prefs.getInt("${Calendar.TUESDAY}", -1))
        // The default is the opposite of the expected value, so a missing IsStaticsReseted key
        // fails on any day.
        assertEquals(sunday, prefs.getBoolean("IsStaticsReseted", !sunday))

        idle(3000)
        next(IntroActivity::class.java)
        assertEquals(1, prefs.getInt(Constants.IS_HELP_SHOWED, 0))

        launchSplash()
        idle(3000)
        next(MainActivity::class.java)
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker::class.java.name).get().size)

        // A splash left within its 3 s opens nothing.
        Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().destroy()
        idle(3000)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
