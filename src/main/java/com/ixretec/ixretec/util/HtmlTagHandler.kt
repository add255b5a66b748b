package com.ixretec.ixretec.util

import android.content.Context
import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Handles the table tags that [Html.fromHtml] leaves out: the cells of a row are kept apart by a
 * tab. Rows and h2 headings get their own line through [addNewlineToTrAndH2].
 */
class HtmlTagHandler(context: Context) : Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (!opening && (tag.equals("td", true) || tag.equals("th", true))) {
            output.append('\t')
        }
    }

    companion object {
        private val rowOrHeadingEnd = Regex("</(tr|h2)>", RegexOption.IGNORE_CASE)

        /**
         * Puts a line break after every closing tr and h2 tag.
         */
        fun addNewlineToTrAndH2(html: String): String = html.replace(rowOrHeadingEnd, "$0<br>")
    }
}
