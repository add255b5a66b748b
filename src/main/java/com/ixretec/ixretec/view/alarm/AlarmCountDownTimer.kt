/*
 * Counts down 3100 ms in 100 ms ticks for an AlarmButtonCountDownView and writes whole remaining
 * seconds into its button. On finish it shows "0", hides the cancel hint and passes the test
 * switch state to the view's listener.
 */
package com.ixretec.ixretec.view.alarm

import android.os.CountDownTimer
import kotlin.math.roundToInt
import views.ViewUtils

internal class AlarmCountDownTimer(
    private val buttonView: AlarmButtonCountDownView
): CountDownTimer(3100, 100)  {
    private var remainingSeconds: Int = 3

    override fun onTick(millisUntilFinished: Long) {
        val remainingSeconds = millisUntilFinished.toFloat() / 1000.0f

        // For example, 2450 ms rounds to 2, which differs from the stored 3, so 2 is stored (the
        // floor of 2.45) and shown.
        if(remainingSeconds.roundToInt() != this.remainingSeconds) {
            this.remainingSeconds = Math.floor(millisUntilFinished.toDouble() / 1000.0).toInt()
            buttonView.binding.countdownButton.text = "${this.remainingSeconds}"
        }
    }

    override fun onFinish() {
        buttonView.binding.countdownButton.text = "0"
        ViewUtils.hide(buttonView.binding.cancelHint)

        buttonView.listener?.onCountDownFinished(buttonView.binding.testSwitch.isChecked)
    }

}
