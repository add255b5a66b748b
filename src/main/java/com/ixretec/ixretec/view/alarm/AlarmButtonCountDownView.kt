/*
 * Hosts a toggle button that starts or cancels a three-second alarm countdown. Each click flips
 * the counting flag. Starting shows "3", disables and hides the test switch and shows the cancel
 * hint, and canceling undoes all of that. The AlarmCountDownTimer gets this view when it is built
 * and writes the remaining seconds into the button through the internal binding. When the
 * countdown finishes, it reports the test switch state to listener.
 */
package com.ixretec.ixretec.view.alarm

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.ixretec.ixretec.R
import databinding.AlarmButtonCountDownBinding
import views.ViewUtils

class AlarmButtonCountDownView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Built before init assigns binding, but the timer only reads binding in its callbacks, which
     * run after start().
     */
    private val timer: AlarmCountDownTimer = AlarmCountDownTimer(this)
    /**
     * Internal so AlarmCountDownTimer can set the button text and read the test switch.
     */
    internal lateinit var binding:AlarmButtonCountDownBinding
    /**
     * Decides whether the next click cancels or starts the countdown.
     */
    private var counting: Boolean = false
    var listener:OnCountDownListener? = null

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        View.inflate(context, R.layout.alarm_button_count_down, this)
        binding = AlarmButtonCountDownBinding.bind(this)
        binding.countdownButton.setOnClickListener {  onToggleClick(it) }
    }

    private fun onToggleClick(view: View) {
        if (counting) {
            cancelCountDown()
        } else {
            startCountDown()
        }
    }

    private fun startCountDown() {
        counting = true
        timer.start()
        // The timer's early ticks (about 3.1 s left, rounding to 3) leave the text unchanged, so
        // "3" is set here.
        binding.countdownButton.text = "3"
        binding.testSwitch.isEnabled = false
        ViewUtils.hide(binding.testSwitch)
        ViewUtils.show(binding.cancelHint)
    }

    private fun cancelCountDown() {
        counting = false
        timer.cancel()
        binding.countdownButton.text = null
        binding.testSwitch.isEnabled = true
        ViewUtils.show(binding.testSwitch)
        ViewUtils.hide(binding.cancelHint)
    }

    interface OnCountDownListener {
        /**
         * isTest is the test switch's checked state when the countdown ends.
         */
        fun onCountDownFinished(isTest: Boolean)
    }

}
