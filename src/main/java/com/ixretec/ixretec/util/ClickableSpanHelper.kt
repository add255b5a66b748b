package com.ixretec.ixretec.util

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Styled and clickable texts, and small view helpers the screens share.
 */
object ClickableSpanHelper {

    /**
     * The text in the given colour.
     */
    @JvmStatic
    fun colorize(text: CharSequence, @ColorInt color: Int): CharSequence {
        val spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * The text as a link that calls [onClick]. The view showing it needs a LinkMovementMethod.
     */
    @JvmStatic
    fun link(text: CharSequence, onClick: (View) -> Unit): CharSequence {
        val spannable = SpannableString(text)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(widget)
        }, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * The text with each of its links in the given colour.
     */
    @JvmStatic
    fun styleLinks(text: CharSequence, @ColorInt color: Int): CharSequence {
        val spannable = SpannableString(text)
        for (url in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
            spannable.setSpan(
                ForegroundColorSpan(color), spannable.getSpanStart(url), spannable.getSpanEnd(url),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannable
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(view: View, context: Context?) {
        view.requestFocus()
        val imm = (context ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * A snackbar telling whether the server or the network failed.
     */
    @JvmStatic
    fun showError(activity: Activity, resource: Resource<*>) {
        val message = if (resource.error?.errorType == Resource.ErrorType.SERVER_ERROR) R.string.error_server
        else R.string.error_network
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Plays the animation on the view and calls [onEnd] when it has finished, while the view is
     * still on the screen.
     */
    @JvmStatic
    fun runAnimation(view: View, animation: Animation, onEnd: () -> Unit) {
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (view.isAttachedToWindow) onEnd()
            }
        })
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
    }

    /**
     * Runs [block] after [delayMillis] while the fragment's view lives; it is dropped with the view.
     */
    @JvmStatic
    fun runDelayed(fragment: Fragment, delayMillis: Long, block: () -> Unit) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            delay(delayMillis)
            block()
        }
    }
}

/**
 * [ClickableSpanHelper.colorize] on this text.
 */
fun CharSequence.colorize(@ColorInt color: Int): CharSequence = ClickableSpanHelper.colorize(this, color)

/**
 * [ClickableSpanHelper.link] on this text.
 */
fun CharSequence.clickable(listener: (View) -> Unit): CharSequence = ClickableSpanHelper.link(this, listener)

/**
 * Shows the message in a long snackbar on this view.
 */
fun View.showSnackbar(message: CharSequence) = Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
