package com.ixretec.ixretec.util

import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BulletSpan
import android.util.DisplayMetrics
import kotlin.math.roundToInt
import org.jsoup.Jsoup

object HtmlUtils {

    /**
     * Parses [html] and replaces every bullet span with a [CustomBulletSpan] sized from 30dp.
     */
    @JvmStatic
    fun htmlWithBullets(html: String?): Spanned {

        // This breaks every <li> tag into it's own line
        val text = SpannableStringBuilder(
            Html.fromHtml(html.orEmpty(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST),
        )

        // Spans are collected before the loop, so the replacement spans added inside it are never
        // visited again.
        val bullets = text.getSpans(
            0, text.length,
            BulletSpan::class.java,
        )

        for (bullet in bullets) {

            val start = text.getSpanStart(bullet)
            val end = text.getSpanEnd(bullet)

            text.removeSpan(bullet)

            val flags =
                0 //Value to be passed to SpannableStringBuilder.setSpan() method. eg Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            // Each replacement keeps the old start and end. With densityDpi 480 the scale is 3.0,
            // so 30dp becomes 90px.
            text.setSpan(CustomBulletSpan(dpToPx(30.0f).roundToInt()), start, end, flags)
        }
        return text
    }

    /**
     * Scale is densityDpi / 160, read from the system resources rather than a Context. For
     * example, 240dpi gives 1.5.
     */
    fun dpToPx(dp: Float): Float {
        val density = Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
        return dp * density
    }

    fun parseHtml(context: Context, html: String): CharSequence =
        Html.fromHtml(HtmlTagHandler.addNewlineToTrAndH2(html), null, HtmlTagHandler(context))

    fun plainText(title: CharSequence?): String = Jsoup.parse(title?.toString().orEmpty()).text()

    fun bulletedText(html: String?) = htmlWithBullets(html).toString()

    /**
     * [htmlWithBullets] for a text that may be missing; null reads as an empty text.
     */
    @JvmStatic
    fun fromHtml(html: String?): Spanned = htmlWithBullets(html.orEmpty())

    /**
     * The text with its HTML special characters escaped, so it can be put into an HTML string.
     */
    fun escape(text: String): String = TextUtils.htmlEncode(text)

    /**
     * Null yields an empty string. An all-whitespace input leaves i at -1, which gives
     * subSequence(0, 0).
     */
    fun trimTrailingWhitespace(source: CharSequence?): CharSequence {
        if (source == null) return ""
        var i = source.length
        // Walks back to the last non-whitespace char. For "ab  " it stops at i = 1 and returns
        // "ab".
        while (--i >= 0 && source[i].isWhitespace()) {
        }
        return source.subSequence(0, i + 1)
    }
}

/**
 * [HtmlUtils.fromHtml] on this text.
 */
@JvmName("htmlWithBulletsOf")
fun String?.htmlWithBullets(): Spanned = HtmlUtils.fromHtml(this)

fun htmlWithBullets(html: String?): Spanned = HtmlUtils.fromHtml(html)

fun plainText(html: String?): CharSequence = HtmlUtils.plainText(html)
