package com.ixretec.ixretec.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A notice in a layout: a box holding the views laid out inside it. [NoticeColor] names the kinds
 * of notice, whose colours the compose NoticeView takes from the theme.
 */
class NoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    enum class NoticeColor { WARNING, NEGATIVE, POSITIVE, NEUTRAL }
}
