package com.ixretec.ixretec.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line summary of a message being written, built from spans: icons sized to the line,
 * spacers, text and separators. Subclasses build the line in [refresh]; links in it, such as a
 * clickable group, respond to taps once [setUp] has run.
 */
abstract class SummaryLineBase(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    protected fun setUp() {
        movementMethod = LinkMovementMethod.getInstance()
        refresh()
    }

    abstract fun refresh()

    /** The icon as one character of text; empty when the drawable cannot be loaded. */
    protected fun iconSpan(@DrawableRes iconRes: Int): CharSequence {
        val drawable = AppCompatResources.getDrawable(context, iconRes) ?: return ""
        drawable.setBounds(0, 0, lineHeight, lineHeight)
        return SpannableString(" ").apply {
            setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    protected fun iconSpacer(): CharSequence = "\u00A0"

    protected fun textSpan(text: CharSequence): CharSequence = text

    /** Between the items of one part, e.g. the counts of a group. */
    protected fun itemSeparator(): CharSequence = " \u00B7 "

    /** Between the parts of the line: channel, message type and group. */
    protected fun componentSeparator(): CharSequence = "  |  "
}
