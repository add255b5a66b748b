/*
 * Shows either a bell image or a counter text, switching between them by whether setText gets
 * null.
 */
package com.ixretec.ixretec.view.alarm

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.AlarmButtonBinding
import views.ViewUtils

class AlarmButtonView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var binding: AlarmButtonBinding

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        binding = AlarmButtonBinding.inflate(LayoutInflater.from(context), this, true)
        // Starts in the idle state, with the bell shown.
        setText(null)
    }

    /**
     * Null shows the bell and hides the counter, resetting it to "3". Any non-null text, even
     * empty, hides the bell and shows that text.
     */
    fun setText(text: CharSequence?) {
        if (text == null) {
            ViewUtils.hide(binding.counter)
            ViewUtils.show(binding.belImage)
            binding.counter.text = "3"
        } else {
            ViewUtils.show(binding.counter)
            ViewUtils.hide(binding.belImage)
            binding.counter.text = text
        }
    }

}
