/*
 * Background work that posts one notification each time it runs. doWork calls initWorkManager,
 * which first calls Utils.startWorkManager and then builds a WardCalcRepository. It reads the
 * average daily progress for today's Calendar after resetTime. A completion message is shown only
 * when at least one khatma exists and that average is exactly 1; otherwise a reading reminder is
 * shown.
 */
package com.torrador.werdy.notification

import android.annotation.SuppressLint
import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.torrador.werdy.repo.WardCalcRepository
import com.torrador.werdy.utils.Utils
import com.torrador.werdy.utils.resetTime

import java.util.Calendar

class NotificationWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    private lateinit var wardCalc: WardCalcRepository
    private val mContext = context

    /**
     * Returns success whenever initWorkManager finishes without throwing.
     */
    override fun doWork(): Result {
        // Do the work here
        initWorkManager(mContext)
        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }

    @SuppressLint("CheckResult")
    fun initWorkManager(context: Context){
        Utils.startWorkManager(mContext)

        wardCalc = WardCalcRepository(mContext)

        val today = Calendar.getInstance()
        today.resetTime()

        val avgProgress = wardCalc.getAvgDailyProgress(today.timeInMillis)

        // The test is exact equality with 1f, so an average of 0.99, or a count of zero, falls
        // through to the reminder.
        if ((wardCalc.getAllKhatmatCount() > 0) && (avgProgress == 1f))
            NotificationBuilder.showNotification(mContext, "You completed today progress")
        else
            NotificationBuilder.showNotification(mContext, "Remember To read Quaran Today")
    }

}
