package com.ixretec.ixretec.util

/**
 * Display names arrive as HTML, as the other name labels read them.
 */
object NameFormatter {

    fun formatName(name: String?): CharSequence = HtmlUtils.fromHtml(name)
}
