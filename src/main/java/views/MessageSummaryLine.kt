package views

import android.text.TextUtils
import dateformat.DateFormatter
import java.util.Date

/**
 * Builds a message card's summary line from its parts, in the order they are given, joined with
 * " | ": for example "5 minutes ago | Ann | General | Block A". A part that yields nothing is left
 * out.
 */
fun messageSummaryLine(build: MessageSummaryLineBuilder.() -> Unit): CharSequence =
    MessageSummaryLineBuilder().apply(build).build()

class MessageSummaryLineBuilder {
    private val parts = mutableListOf<CharSequence>()

    /** The date, relative to now. */
    fun date(date: () -> Date?) = add(date()?.let { DateFormatter().format(it) })

    fun author(author: () -> CharSequence?) = add(author())

    fun channel(channel: () -> CharSequence?) = add(channel())

    fun targets(targets: () -> CharSequence?) = add(targets())

    private fun add(part: CharSequence?) {
        if (!part.isNullOrEmpty()) parts.add(part)
    }

    fun build(): CharSequence =
        parts.drop(1).fold(parts.firstOrNull() ?: "") { line, part -> TextUtils.concat(line, " | ", part) }
}
