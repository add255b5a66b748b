package com.ixretec.ixretec.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

/**
 * Values taken from the context's theme, and texts formatted from string resources.
 */
object ThemeUtils {
    /**
     * The colour the theme sets for the attribute.
     */
    @JvmStatic
    fun resolveColor(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    /**
     * The string resource formatted with the arguments and read as HTML, so its links and markup
     * show.
     */
    @JvmStatic
    fun getFormattedText(context: Context, @StringRes resId: Int, vararg args: Any): CharSequence =
        HtmlCompat.fromHtml(context.getString(resId, *args), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
