package com.ixretec.ixretec.util

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import kotlin.math.roundToInt

/**
 * Values taken from the context's theme, and texts formatted from string resources.
 */
object ThemeUtils {
    /**
     * The colour the theme sets for the attribute: a colour resource's colour, else the value's
     * data (an attribute that names another kind of resource gives no colour of its own).
     */
    @JvmStatic
    fun resolveColor(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0 && context.resources.getResourceTypeName(value.resourceId) == "color") {
            context.getColor(value.resourceId)
        } else {
            value.data
        }
    }

    /**
     * The string resource formatted with the arguments and read as HTML, so its links and markup
     * show.
     */
    @JvmStatic
    fun getFormattedText(context: Context, @StringRes resId: Int, vararg args: Any): CharSequence =
        HtmlCompat.fromHtml(context.getString(resId, *args), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * The length in pixels for the context's screen density, rounded to whole pixels.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /**
     * Whether the context shows the night (dark) variant of its theme.
     */
    @JvmStatic
    fun isDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * [ThemeUtils.resolveColor] for this context.
 */
fun Context.resolveColor(@AttrRes attr: Int): Int = ThemeUtils.resolveColor(this, attr)

@JvmName("resolveColorOf")
fun resolveColor(context: Context, @AttrRes attr: Int): Int = ThemeUtils.resolveColor(context, attr)

fun dpToPx(context: Context, dp: Float): Int = ThemeUtils.dpToPx(context, dp)

/**
 * [ThemeUtils.getFormattedText] with this context.
 */
fun Context.getFormattedText(@StringRes resId: Int, vararg args: Any): CharSequence =
    ThemeUtils.getFormattedText(this, resId, *args)
