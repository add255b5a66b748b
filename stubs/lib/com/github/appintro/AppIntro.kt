// Stand-in for AppIntro (not served): an activity that shows the added slides one at a time, with Skip, Next and Done buttons.
package com.github.appintro

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Slides change here only through the Next button, with no swiping and no way back to an earlier
 * slide, unlike AppIntro, whose pager lets the user swipe between slides.
 */
abstract class AppIntro : AppCompatActivity() {

    /** The activity's layout; the slides and buttons are laid over it. */
    protected open val layoutId: Int = 0

    var isSkipButtonEnabled: Boolean = true
        set(value) {
            field = value
            skipButton?.visibility = if (value) View.VISIBLE else View.GONE
        }

    private val slides = mutableListOf<Fragment>()
    private var position = 0
    private var skipButton: Button? = null
    private var nextButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default layout id here is 0, and the stub builds its own container and buttons.
        // AppIntro's default is its own intro layout.
        if (layoutId != 0) setContentView(layoutId)
        position = savedInstanceState?.getInt(KEY_POSITION) ?: 0
        val skip = Button(this).apply {
            text = "Skip"
            setOnClickListener { onSkipPressed(currentFragment()) }
            visibility = if (isSkipButtonEnabled) View.VISIBLE else View.GONE
        }
        val next = Button(this).apply { setOnClickListener { onNextOrDone() } }
        skipButton = skip
        nextButton = next
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(this@AppIntro).apply { id = CONTAINER_ID },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(LinearLayout(this@AppIntro).apply {
                addView(skip, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(next, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            })
        }
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (layoutId != 0) addContentView(root, params) else setContentView(root, params)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        showSlide()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_POSITION, position)
    }

    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
    }

    protected open fun onDonePressed(currentFragment: Fragment?) {}

    protected open fun onSkipPressed(currentFragment: Fragment?) {}

    private fun currentFragment(): Fragment? = supportFragmentManager.findFragmentById(CONTAINER_ID)

    private fun onNextOrDone() {
        if (position >= slides.size - 1) {
            onDonePressed(currentFragment())
        } else {
            position++
            showSlide()
        }
    }

    private fun showSlide() {
        if (slides.isEmpty()) return
        position = position.coerceIn(0, slides.size - 1)
        supportFragmentManager.beginTransaction().replace(CONTAINER_ID, slides[position]).commit()
        nextButton?.text = if (position == slides.size - 1) "Done" else "Next"
    }

    private companion object {
        const val KEY_POSITION = "appintro_position"
        // A fixed id, so that a slide restored after recreation finds its container again.
        const val CONTAINER_ID = 0x00A1_0001
    }
}
