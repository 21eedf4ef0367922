// Small stand-in for AppIntro 6 (com.github.appintro), written for this project.
package com.github.appintro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

enum class AppIntroPageTransformerType { Fade }

/** Shows the added slides one at a time, with Skip, Next and (on the last slide) Done buttons. */
open class AppIntro : AppCompatActivity() {
    private val slides = mutableListOf<Fragment>()
    private var index = 0
    private var skipEnabled = true
    private var transformer: AppIntroPageTransformerType? = null
    private lateinit var skip: Button
    private lateinit var next: Button
    private lateinit var done: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        index = savedInstanceState?.getInt(KEY_INDEX) ?: 0
        val bar = LinearLayout(this)
        skip = button(bar, "Skip") { onSkipPressed(slides.getOrNull(index)) }
        bar.addView(View(this), LinearLayout.LayoutParams(0, 0, 1f))
        next = button(bar, "Next") { show(index + 1) }
        done = button(bar, "Done") { onDonePressed(slides.getOrNull(index)) }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(FrameLayout(this).apply { id = CONTAINER_ID }, LinearLayout.LayoutParams(-1, 0, 1f))
        root.addView(bar)
        setContentView(root)
        updateButtons()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_INDEX, index)
    }

    fun addSlide(fragment: Fragment) {
        slides += fragment
        if (slides.size == index + 1) show(index) else updateButtons()
    }

    fun setSkipButtonEnabled(enabled: Boolean) {
        skipEnabled = enabled
        updateButtons()
    }

    fun setTransformer(type: AppIntroPageTransformerType) { transformer = type }

    open fun onSkipPressed(currentFragment: Fragment?) {}

    open fun onDonePressed(currentFragment: Fragment?) {}

    private fun show(i: Int) {
        index = i
        val t = supportFragmentManager.beginTransaction()
        if (transformer == AppIntroPageTransformerType.Fade)
            t.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
        // Slides change here only through the buttons, by replacing one fragment; AppIntro itself
        // pages slides in a ViewPager that can also be swiped and shows a progress indicator.
        t.replace(CONTAINER_ID, slides[i]).commit()
        updateButtons()
    }

    private fun updateButtons() {
        val last = index >= slides.size - 1
        skip.visibility = if (skipEnabled) View.VISIBLE else View.GONE
        next.visibility = if (last) View.GONE else View.VISIBLE
        done.visibility = if (last) View.VISIBLE else View.GONE
    }

    private fun button(parent: LinearLayout, label: String, onClick: () -> Unit) =
        Button(this).apply {
            text = label
            contentDescription = label
            setOnClickListener { onClick() }
            parent.addView(this)
        }

    private companion object {
        const val KEY_INDEX = "appintro_index"
        const val CONTAINER_ID = 0x0a1a1
    }
}

/** A slide showing one drawable over the whole page. */
class AppIntroFragment : Fragment() {
    /**
     * Only the image is shown here; AppIntro's own AppIntroFragment also lays out a title and a
     * description given to newInstance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(requireContext()).apply { setImageResource(requireArguments().getInt(ARG_DRAWABLE)) }

    companion object {
        private const val ARG_DRAWABLE = "imageDrawable"

        fun newInstance(imageDrawable: Int) =
            AppIntroFragment().apply { arguments = Bundle().apply { putInt(ARG_DRAWABLE, imageDrawable) } }
    }
}
