package com.ixretec.ixretec.util

import android.content.Context
import android.text.Spanned
import androidx.annotation.StringRes

/**
 * String resources that hold HTML markup.
 */
object StringUtils {

    /**
     * The resource formatted with [args], then read as HTML.
     */
    fun getHtmlString(context: Context, @StringRes resId: Int, vararg args: Any?): Spanned =
        HtmlUtils.fromHtml(context.getString(resId, *args))
}
