package com.ixretec.ixretec.ui.messages

import android.view.View

/**
 * The like button pops once: it grows a little and settles back.
 */
internal fun View.playLikeAnimation() {
    animate().cancel()
    animate().scaleX(1.2f).scaleY(1.2f).setDuration(120L).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(120L).start()
    }.start()
}
