// Stand-in for tokenautocomplete (not served in a usable version): a text field holding picked objects as tokens.
package com.tokenautocomplete

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView

/**
 * Objects picked from the drop-down become tokens, shown as bold labels ahead of the typed text.
 * An object already held is ignored rather than added twice.
 */
open class TokenCompleteTextView<T : Any> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatMultiAutoCompleteTextView(context, attrs) {

    /**
     * Only None and Delete exist here; the library's enum also has Select and SelectDeselect.
     */
    enum class TokenClickStyle { None, Delete }

    interface TokenListener<T> {
        fun onTokenAdded(token: T)
        fun onTokenRemoved(token: T)
        fun onTokenIgnored(token: T)
    }

    private class TokenSpan(val token: Any) : StyleSpan(Typeface.BOLD)

    private val tokens = mutableListOf<T>()
    private var listener: TokenListener<T>? = null
    private var clickStyle = TokenClickStyle.None
    private var bestGuess = true

    init {
        setTokenizer(CommaTokenizer())
        @Suppress("UNCHECKED_CAST")
        onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            addObjectAsync(parent.getItemAtPosition(position) as T)
        }
    }

    fun setTokenClickStyle(style: TokenClickStyle) {
        clickStyle = style
    }

    fun setTokenListener(listener: TokenListener<T>?) {
        this.listener = listener
    }

    /** Whether typed text left in the field becomes the best-matching suggestion when the field loses focus. */
    fun performBestGuess(guess: Boolean) {
        bestGuess = guess
    }

    /** The objects held as tokens, in the order they were added. */
    val objects: List<T> get() = tokens.toList()

    /**
     * Adds and renders at once and calls the listener before returning, whereas the library posts
     * the add to the view's message queue to run later.
     */
    fun addObjectAsync(token: T) {
        if (tokens.contains(token)) {
            listener?.onTokenIgnored(token)
            return
        }
        tokens.add(token)
        render(freeText())
        listener?.onTokenAdded(token)
    }

    /**
     * This also runs at once, unlike the library, which posts the clearing.
     */
    fun clearAsync() {
        val removed = tokens.toList()
        tokens.clear()
        render("")
        removed.forEach { listener?.onTokenRemoved(it) }
    }

    /** Label shown for a token. */
    protected open fun tokenLabel(token: T): CharSequence = token.toString()

    override fun replaceText(text: CharSequence?) {
        // A pick from the drop-down drops the typed fragment; the item listener then adds the token.
        val editable = getText() ?: return
        val end = selectionEnd
        val tokensEnd = editable.getSpans(0, editable.length, TokenSpan::class.java)
            .maxOfOrNull { editable.getSpanEnd(it) } ?: 0
        val start = maxOf(tokensEnd, editable.lastIndexOf(',', end - 1) + 1)
        if (start < end) editable.delete(start, end)
    }

    private fun removeObject(token: T) {
        if (tokens.remove(token)) {
            render(freeText())
            listener?.onTokenRemoved(token)
        }
    }

    private fun freeText(): String {
        val editable = text ?: return ""
        val builder = StringBuilder(editable)
        editable.getSpans(0, editable.length, TokenSpan::class.java)
            .sortedByDescending { editable.getSpanStart(it) }
            .forEach { builder.delete(editable.getSpanStart(it), editable.getSpanEnd(it)) }
        return builder.toString()
    }

    private fun render(free: CharSequence) {
        val builder = SpannableStringBuilder()
        tokens.forEach { token ->
            val start = builder.length
            builder.append(tokenLabel(token)).append(", ")
            builder.setSpan(TokenSpan(token), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.append(free)
        setText(builder)
        setSelection(builder.length)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && clickStyle == TokenClickStyle.Delete) {
            val editable = text
            val offset = getOffsetForPosition(event.x, event.y)
            val span = editable?.getSpans(offset, offset, TokenSpan::class.java)?.firstOrNull()
            if (span != null && offset < editable.getSpanEnd(span)) {
                @Suppress("UNCHECKED_CAST")
                removeObject(span.token as T)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        val typed = freeText().trim()
        val adapter = adapter
        // With no suggestion to pick, the typed text stays as it is, whereas the library turns it
        // into a token through its defaultObject method.
        if (!focused && bestGuess && typed.isNotEmpty() && adapter != null && adapter.count > 0) {
            @Suppress("UNCHECKED_CAST")
            addObjectAsync(adapter.getItem(0) as T)
            render("")
        }
    }
}
