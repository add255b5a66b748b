package com.ixretec.ixretec.view.turnover

import android.content.Context
import android.text.format.DateUtils
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.TurnoverReport
import java.text.NumberFormat
import java.util.Date

/**
 * Texts of a turnover report's deadline and of its changes against an earlier period.
 */
object TurnoverDeadlineLine {

    /** How much of the deadline is shown: the date alone, with the weekday, or with the time. */
    enum class Size(val flags: Int) {
        SHORT(DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH),
        MEDIUM(DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR),
        FULL(DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_TIME),
        NOTE(DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
    }

    /** A missed deadline reads as such; otherwise the deadline's date, empty without one. */
    @JvmStatic
    fun formatDeadline(context: Context, deadline: Date?, status: TurnoverReport.Status?, size: Size): String {
        if (status == TurnoverReport.Status.MISSED_DEADLINE) return context.getString(R.string.missed_deadline)
        if (deadline == null) return ""
        return DateUtils.formatDateTime(context, deadline.time, size.flags)
    }

    /** A change as a signed percentage, e.g. "+12.5 %"; the value is a fraction. */
    @JvmStatic
    fun formatDelta(context: Context, delta: Double?): String {
        if (delta == null) return ""
        val format = NumberFormat.getPercentInstance(context.resources.configuration.locales[0])
        format.maximumFractionDigits = 1
        return (if (delta > 0) "+" else "") + format.format(delta)
    }

    /** The field's question followed by its change. */
    @JvmStatic
    fun formatFieldDelta(context: Context, field: TurnoverField, delta: Double): String =
            "${field.question}: ${formatDelta(context, delta)}"
}
