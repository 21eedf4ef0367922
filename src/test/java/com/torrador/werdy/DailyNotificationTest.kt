package com.torrador.werdy

import android.app.Notification
import android.app.NotificationManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.torrador.werdy.db.model.user.CompletedAyat
import com.torrador.werdy.notification.NotificationWorker
import com.torrador.werdy.repo.WardCalcRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DailyNotificationTest : AppHost() {

    /** A 30-day khatma started today with sora 1 read and sora 2 read up to [aya]; day 1 ends at 2:141. */
    private fun khatmaReadTo(aya: Int) {
        installDatabases()
        val repo = WardCalcRepository(app)
        val khatma = repo.createKhatma("k", "0", 30, "true", 10, 0)
        repo.createCompletedAyat(khatma, CompletedAyat(khatma.id, 7, 1, 1, 7))
        repo.createCompletedAyat(khatma, CompletedAyat(khatma.id, aya, 2, 8, 286))
    }

    /** Has WorkManager run NotificationWorker once; gives the titles of the notifications shown. */
    private fun runWorker(): List<String> {
        val work = WorkManager.getInstance(app)
        // WorkManager's instance, and its queue, outlive a test in this JVM.
        val enqueued = { work.getWorkInfosByTag(NotificationWorker::class.java.name).get().filter { it.state == WorkInfo.State.ENQUEUED }.map { it.id } }
        val before = enqueued()
        val request = OneTimeWorkRequest.from(NotificationWorker::class.java)
        work.enqueue(request)
        val deadline = System.currentTimeMillis() + 30_000
        while (!work.getWorkInfoById(request.id).get().state.isFinished && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(request.id).get().state)
        // It enqueues the next run.
        assertEquals(1, (enqueued() - before).size)
        val manager = app.getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications
        // Android 8+ drops a notification whose channel is not registered.
        shown.forEach { assertNotNull(it.channelId, manager.getNotificationChannel(it.channelId)) }
        return shown.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
    }

    @Test
    fun workerReenqueuesItselfAndTellsTodaysShareIsRead() {
        khatmaReadTo(141)
        assertEquals(listOf("You completed today progress"), runWorker())
    }

    @Test
    fun workerRemindsWhileTodaysShareIsNotAllRead() {
        khatmaReadTo(140)
        assertEquals(listOf("Remember To read Quaran Today"), runWorker())
    }
}
