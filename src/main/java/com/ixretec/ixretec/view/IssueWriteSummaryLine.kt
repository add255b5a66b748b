/*
 * Builds one summary line from the selected issue categories and an address, each prefixed with an
 * icon span, and shows it through the base class's setText. Every assignment to categories or
 * address calls refresh, which rebuilds the whole text. With no categories the line is empty, even
 * when an address is set.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.util.HtmlUtils

class IssueWriteSummaryLine(context: Context, attrs: AttributeSet) : SummaryLineBase(context, attrs) {

    init {
        setUp()
    }

    var categories: List<IssueCategory>? = null
        set(value) {
            field = value
            refresh()
        }

    var address: String? = null
        set(value) {
            field = value
            refresh()
        }

    private fun getAddressComponent(): CharSequence {
        val text = address
        if (text != null) {
            val charSequenceConcat = TextUtils.concat(iconSpan(2131231359), iconSpacer(), text)
            if (charSequenceConcat != null) {
                return charSequenceConcat
            }
        }
        return ""
    }

    private fun getCategoryComponent(): CharSequence {
        val list = categories
        if (list != null) {
            var summary: CharSequence = SpannableString("")
            // Names are joined with itemSeparator between items and none after the last. For
            // example, [A, B, C] gives A sep B sep C.
            list.forEachIndexed { i, category ->
                summary = TextUtils.concat(summary, HtmlUtils.htmlWithBullets(category.name), if (i == list.size - 1) "" else itemSeparator())
            }
            val charSequenceConcat = TextUtils.concat(iconSpan(2131231453), iconSpacer(), summary)
            if (charSequenceConcat != null) {
                return charSequenceConcat
            }
        }
        return ""
    }

    override fun refresh() {
        val categories = categories
        setText(
            if (categories != null && !categories.isEmpty()) {
                // The address part and componentSeparator are added only when address is non-null.
                // An empty address string still adds the separator and the icon.
                if (address == null) getCategoryComponent() else TextUtils.concat(getCategoryComponent(), componentSeparator(), getAddressComponent())
            } else {
                ""
            }
        )
    }
}
