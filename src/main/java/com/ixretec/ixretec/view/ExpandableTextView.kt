/*
 * A FrameLayout that inflates a text view and a "read more" view, showing text cut to maxLines
 * with an end ellipsis that can be toggled to full length. init reads styled attributes and wires
 * the clicks. When the view is collapsible, read-more toggles the text. Otherwise read-more is
 * hidden and tapping the text toggles it. setIsExpanded is the one place that changes the line
 * limit, ellipsis, read-more label and isExpanded, and then it notifies onExpandedListener. The
 * expanded state is carried through a saved Bundle.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import app.di.AttrIds
import databinding.ExpandableTextViewBinding
import views.ViewUtils

class ExpandableTextView : FrameLayout {

    companion object {
        private fun onReadMoreClick(view: ExpandableTextView, clickedView: View) {
            view.setIsExpanded(!view.isExpanded)
        }

        private fun onTextClick(view: ExpandableTextView, clickedView: View) {
            view.setIsExpanded(!view.isExpanded)
        }

        /**
         * Read-more shows only when the text is non-blank, the laid-out line count exceeds
         * maxLines, and the view is collapsible. For example, 5 lines with maxLines 3 show it, and
         * 3 lines hide it.
         */
        private fun updateReadMoreVisibility(charSequence: CharSequence?, view: ExpandableTextView) {
            val hasMoreLinesThanMaxLines = !charSequence.isNullOrBlank() && view.binding.text.getLineCount() > view.maxLines
            if (!hasMoreLinesThanMaxLines || !view.collapsible) {
                val readmore = view.binding.readmore
                ViewUtils.hide(readmore)
            } else {
                val readmore = view.binding.readmore
                ViewUtils.show(readmore)
            }
        }
    }

    private val binding: ExpandableTextViewBinding

    private var collapsible: Boolean = true
    private var isExpanded: Boolean = false

    var onExpandedListener: ((Boolean) -> Unit)? = null
    private var text: CharSequence? = null

    constructor(context: Context) : super(context) {
        // The binding must exist before init runs, because init configures its children.
        binding = ExpandableTextViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        init(context, null, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = ExpandableTextViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        init(context, attributeSet, 0)
    }

    fun init(context: Context, attributeSet: AttributeSet?, defStyle: Int) {
        // Indices used: 0 text appearance, 1 color, 2 text, 3 max lines (default 3), 4 collapsible
        // (default true). Values cannot be read after recycle().
        val attributes = context.obtainStyledAttributes(attributeSet, AttrIds.expandableTextView)
        text = attributes.getText(2)
        // This assignment goes through the maxLines setter, which invalidates the view.
        maxLines = attributes.getInt(3, 3)
        collapsible = attributes.getBoolean(4, true)
        val textAppearance = attributes.getResourceId(0, 2130970901)
        val textColor = attributes.getColor(1, 0)
        attributes.recycle()

        TextViewCompat.setTextAppearance(binding.text, textAppearance)
        // A color of 0 is treated as unset, so the text appearance's own color is kept.
        if (textColor != 0) {
            binding.text.setTextColor(textColor)
        }
        binding.text.setText(text)
        binding.text.setMaxLines(maxLines)
        // LinkMovementMethod makes link spans in the text respond to taps.
        binding.text.setMovementMethod(LinkMovementMethod.getInstance())

        if (!collapsible) {
            val readmore = binding.readmore
            ViewUtils.hide(readmore)
            binding.text.setClickable(true)
            binding.text.setTextIsSelectable(false)
            binding.text.setOnClickListener({ onTextClick(this, it) })
        } else {
            binding.text.setClickable(false)
            binding.text.setFocusable(false)
            binding.readmore.setOnClickListener({ onReadMoreClick(this, it) })
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        // The parent state is nested in the Bundle so onRestoreInstanceState can unwrap it.
        bundle.putParcelable("superState", super.onSaveInstanceState())
        bundle.putBoolean("isExpanded", isExpanded)
        return bundle
    }

    override fun onRestoreInstanceState(parcelable: Parcelable) {
        if (parcelable is Bundle) {
            val bundle = parcelable
            // Restoring goes through setIsExpanded, so onExpandedListener also fires during
            // restoration.
            setIsExpanded(bundle.getBoolean("isExpanded"))
            super.onRestoreInstanceState(bundle.getParcelable("superState"))
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    /**
     * Expanding removes the ellipsis and lifts the line limit to Integer.MAX_VALUE. Collapsing
     * restores maxLines.
     */
    fun setIsExpanded(expanded: Boolean) {
        if (expanded) {
            binding.text.setEllipsize(null)
            binding.text.setMaxLines(Integer.MAX_VALUE)
            binding.readmore.setText(getContext().getString(2132018146))
            isExpanded = true
        } else {
            binding.text.setEllipsize(TextUtils.TruncateAt.END)
            binding.text.setMaxLines(maxLines)
            binding.readmore.setText(getContext().getString(2132018147))
            isExpanded = false
        }
        invalidate()
        val listener = onExpandedListener
        if (listener != null) {
            listener(expanded)
        }
    }

    fun setText(charSequence: CharSequence?) {
        text = charSequence
        binding.text.setText(charSequence)
        // post defers the check until the text view has laid out the new text, so getLineCount
        // reflects the new content rather than the old.
        binding.text.post({ updateReadMoreVisibility(charSequence, this) })
    }

    fun setTextAppearance(textAppearance: Int) {
        TextViewCompat.setTextAppearance(binding.text, textAppearance)
    }

    /**
     * The setter only stores the value and invalidates. It reaches binding.text only through init
     * or a later setIsExpanded(false).
     */
    var maxLines: Int = 3
        set(value) {
            field = value
            invalidate()
        }
}
