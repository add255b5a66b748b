/*
 * Runnable that starts the fragment's postponed enter transition whenever it is run.
 */
package com.ixretec.ixretec.ui.messages

import android.view.View

internal class PostponedTransitionStarterAlt(
    private val view: View,
    private val fragment: MessageFragment
) : Runnable {
    override fun run() {
        fragment.startPostponedEnterTransition()
    }
}
