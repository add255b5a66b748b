/*
 * A CoordinatorLayout behavior that hides a Button while nested content scrolls down and shows it
 * again when content scrolls up.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The (Context, AttributeSet) constructor lets the behavior be named from a layout file.
 */
class FabScrollingBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<Button>() {

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: Button,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        // Visibility 4 is INVISIBLE, which keeps the button's layout space, and 0 is VISIBLE. A
        // dyConsumed of zero leaves the button unchanged.
        if (dyConsumed > 0) {
            child.setVisibility(4)
        } else if (dyConsumed < 0) {
            child.setVisibility(0)
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: Button,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Accepting every nested scroll, on any axis, makes onNestedScroll run for all of them.
        return true
    }
}
