package com.ixretec.ixretec.view.channels

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller for the channel slider that snaps the target view to the start
 * and scrolls at half the default speed.
 */
class ChannelSliderSmoothScroller internal constructor(context: Context) : LinearSmoothScroller(context) {

    private val maxSpeed = 100.0f

    override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Dividing by 0.5 doubles the time per pixel, so scrolls take twice as long as the
        // default.
        return super.calculateSpeedPerPixel(displayMetrics) / 0.5f
    }

    override fun getHorizontalSnapPreference(): Int {
        // -1 equals SNAP_TO_START, which aligns the target's start edge.
        return -1
    }

}
