/*
 * Shows a four-page image walkthrough in immersive full screen, then hands off to MainActivity.
 * Before any slide is added, onCreate hides the system bars and seeds built-in data through
 * WardCalcRepository, then sets a fade page transition and adds one image slide per help drawable.
 * Skip and Done both open MainActivity and finish this activity, so Back from there does not
 * return to the walkthrough.
 */
package com.torrador.werdy.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.torrador.werdy.R
import com.torrador.werdy.repo.WardCalcRepository
import com.github.appintro.AppIntro
import com.github.appintro.AppIntroFragment
import com.github.appintro.AppIntroPageTransformerType

class IntroActivity : AppIntro() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeScreenFull()
        insertBuiltInData()
        setTransformer(AppIntroPageTransformerType.Fade)

        // The range 1..4 picks help1 to help4 in order, so the else branch is never reached by
        // this loop.
        for (i in 1..4)
            addSlide(AppIntroFragment.newInstance(imageDrawable = when (i) {
                1 -> R.drawable.help1
                2 -> R.drawable.help2
                3 -> R.drawable.help3
                4 -> R.drawable.help4
                else -> -1
            }))

        // With skip hidden, the user pages through all four slides to reach Done.
        setSkipButtonEnabled(false)
    }

    /**
     * Called synchronously from onCreate before the slides are built, with this activity passed
     * both to the constructor and to the call.
     */
    private fun insertBuiltInData() = WardCalcRepository(this@IntroActivity).insertBuiltInData(this@IntroActivity)

    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * The LAYOUT_* flags lay content out beneath the bars, so it does not jump when they appear or
     * hide; IMMERSIVE_STICKY lets a swipe reveal the bars only for a while.
     */
    fun makeScreenFull() {

        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView = this.window.decorView
            val uiOptions =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            decorView.systemUiVisibility = uiOptions

            // Re-apply immersive mode whenever the system bars come back
            decorView.setOnSystemUiVisibilityChangeListener(object :
                View.OnSystemUiVisibilityChangeListener {
                override fun onSystemUiVisibilityChange(visibility: Int) {
                    // A cleared FULLSCREEN bit, e.g. visibility 0 after a swipe, means the bars
                    // are showing; when the bit is still set nothing is reapplied, so setting the
                    // flags does not loop back through this listener.
                    if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.systemUiVisibility = uiOptions
                    }
                }

            })

        }
    }

}
