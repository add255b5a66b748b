package com.ixretec.ixretec.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2

/**
 * Shows how far a multi-step form is: a horizontal bar filled up to the step its pager shows.
 */
class ProgressStepper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_Material_ProgressBar_Horizontal) {

    /**
     * Follows [pager] from now on; with [stepCount] steps, the first step fills 1/stepCount.
     */
    fun attachPager(pager: ViewPager2, stepCount: Int) {
        max = stepCount
        progress = pager.currentItem + 1
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                progress = position + 1
            }
        })
    }
}
