/*
 * Wraps one indeterminate ProgressBar and toggles the container's visibility, so callers start and
 * stop it rather than setting visibility themselves.
 */
package com.ixretec.ixretec.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * An indeterminate progress bar that shows only while its animation runs.
 */
class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        addView(ProgressBar(context).apply { isIndeterminate = true })
        // Hidden until startAnimation is called.
        visibility = GONE
    }

    fun startAnimation() {
        visibility = VISIBLE
    }

    fun stopAnimation() {
        visibility = GONE
    }
}
