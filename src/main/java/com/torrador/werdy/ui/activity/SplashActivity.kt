/*
 * Shows a full-screen splash for three seconds while doing startup work, then opens IntroActivity
 * on first launch and MainActivity after that. onCreate resets stored per-weekday counters once
 * each Sunday, starts scheduled work once, copies the database off the main thread once and starts
 * ITService. loadWorkManager must run before the other preference reads because it assigns the
 * lateinit sharedPrefs. onDestroy cancels the pending screen change and disposes the copy.
 */
package com.torrador.werdy.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.torrador.werdy.R
import com.torrador.werdy.db.manager.DatabaseCopier
import com.torrador.werdy.utils.Constants
import com.torrador.werdy.utils.SharedPreference
import com.torrador.werdy.utils.Utils
import com.torrador.werdy.w_alarms.ITService

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

class SplashActivity : AppCompatActivity() {

    lateinit var sharedPrefs: SharedPreference
    lateinit var disposable: Disposable
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)

        // On Sundays the per-day statistics are reset once
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            if (!SharedPreference.getInstance(this).getBoolean("IsStaticsReseted", false)) {
                // Keys are the Calendar day constants as strings, e.g. "1" for Sunday.
                SharedPreference.getInstance(this).save("${Calendar.SUNDAY}", 0)
                SharedPreference.getInstance(this).save("${Calendar.SATURDAY}", 0)
                SharedPreference.getInstance(this).save("${Calendar.MONDAY}", 0)
                SharedPreference.getInstance(this).save("${Calendar.TUESDAY}", 0)
                SharedPreference.getInstance(this).save("${Calendar.THURSDAY}", 0)
                SharedPreference.getInstance(this).save("${Calendar.WEDNESDAY}", 0)
                SharedPreference.getInstance(this).save("${Calendar.FRIDAY}", 0)
                SharedPreference.getInstance(this).save("IsStaticsReseted", true)
            }
        } else SharedPreference.getInstance(this).save("IsStaticsReseted", false)

        // This order matters: loadWorkManager assigns sharedPrefs, which startDatabaseCopier and
        // the check below both read.
        loadWorkManager()
        startDatabaseCopier()
        startService(Intent(this, ITService::class.java))

        // A value of 0, also the default when the key is missing, means the intro has not been
        // shown. The flag is saved only when the delayed task runs, so leaving within the 3 s
        // shows the intro again next launch.
        if (sharedPrefs.getInt(Constants.IS_HELP_SHOWED, 0) == 0) {
            handler.postDelayed({
                sharedPrefs.save(Constants.IS_HELP_SHOWED, 1)
                startActivity(Intent(this@SplashActivity, IntroActivity::class.java))
                finish()
            }, 3000)
        } else startMainActivity()
    }

    private fun loadWorkManager() {
        sharedPrefs = SharedPreference.getInstance(this)

        // A missing key defaults to true, so a fresh install counts as the first run and the work
        // is scheduled exactly once.
        if (sharedPrefs.getBoolean(Constants.IS_FIRST, true)) {
            Utils.startWorkManager(this)
            sharedPrefs.save(Constants.IS_FIRST, false)
        }
    }

    private fun startMainActivity() {
        handler.postDelayed({
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }, 3000)
    }

    fun startDatabaseCopier() {
        // The body runs on an io thread because of subscribeOn. A stored -1 or a missing key means
        // no copy yet; 1 is saved only after getInstance returns, so a copy that throws is tried
        // again next launch.
        disposable = Completable.create {
            if (sharedPrefs.getInt("DATABASE_VERSION_KEY", -1) == -1) {
                DatabaseCopier.getInstance(this@SplashActivity)
                sharedPrefs.save("DATABASE_VERSION_KEY", 1)
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // A splash left before its 3 s opens no next screen.
        handler.removeCallbacksAndMessages(null)
        // Safe to call here only because startDatabaseCopier always assigns disposable during
        // onCreate.
        disposable.dispose()
    }
}
