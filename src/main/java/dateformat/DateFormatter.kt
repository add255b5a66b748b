package dateformat

import android.text.format.DateUtils
import java.util.Date

/**
 * Formats a list item's date relative to now, such as "5 minutes ago" or "Yesterday"; no date
 * gives an empty text.
 */
class DateFormatter {

    fun format(date: Date?): String =
        date?.let {
            DateUtils.getRelativeTimeSpanString(it.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
        } ?: ""
}
