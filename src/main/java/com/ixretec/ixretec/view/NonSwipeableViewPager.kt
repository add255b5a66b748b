/*
 * A WrapContentHeightViewPager whose touch handling is replaced by a single flag, so it never
 * pages by swipe. With the flag false (the default), touches go to its children.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class NonSwipeableViewPager(context: Context, attrs: AttributeSet) : WrapContentHeightViewPager(context, attrs) {

    private var blockTouchEventsFromChildrenEnabled = false

    /**
     * When the flag is true, intercepting takes events from children, and onTouchEvent consumes
     * them without calling super, so nothing pages.
     */
    override fun onInterceptTouchEvent(event: MotionEvent) = blockTouchEventsFromChildrenEnabled
    override fun onTouchEvent(event: MotionEvent) = blockTouchEventsFromChildrenEnabled

    fun setBlockTouchEventsFromChildrenEnabled(blockTouchEventsFromChildrenEnabled: Boolean) {
        this.blockTouchEventsFromChildrenEnabled = blockTouchEventsFromChildrenEnabled
    }

}
