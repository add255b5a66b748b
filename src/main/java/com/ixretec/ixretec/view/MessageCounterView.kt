/*
 * A text view preset for counters. It is clickable, uses LinkMovementMethod so link spans respond
 * to taps, applies a fixed text appearance, and has a click handler with an empty body.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class MessageCounterView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    companion object {
        private fun onCounterClick(view: View) {
        }
    }

    enum class CounterType {
        REPLIES,
        LIKES,
        VOTES,
        REGISTERED,
        SURVEY
    }

    init {
        initView()
    }

    private fun initView() {
        setClickable(true)
        setMovementMethod(LinkMovementMethod.getInstance())
        setOnClickListener({ onCounterClick(it) })
        setTextAppearance(2132083079)
    }

}
