/*
 * Converts between java.time types, Date, Calendar and epoch milliseconds in the device's default
 * zone, and builds display text with Android's DateUtils and locale patterns. The formatters turn
 * a showTime switch into DateUtils flags. The parse methods fall back to the current time, and
 * isWithinTimeWindow applies HH:mm strings to a caller's Calendar day.
 */
package app.datetime

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.text.format.DateUtils.FORMAT_ABBREV_MONTH
import android.text.format.DateUtils.FORMAT_SHOW_DATE
import android.text.format.DateUtils.FORMAT_SHOW_TIME
import android.text.format.DateUtils.FORMAT_SHOW_YEAR
import com.ixretec.ixretec.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeHelper {

    /** The local date, in this device's zone, of an instant given in epoch milliseconds. */
    fun toLocalDate(epochMillis: Long): LocalDate =
        Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDate()

    /** The start of the day, in this device's zone. */
    @JvmName("dateOf")
    fun toDate(date: LocalDate): Date = date.toDate()

    @JvmName("dateTimeOf")
    fun toDate(dateTime: LocalDateTime): Date = dateTime.toDate()

    fun toLocalDateTime(date: Date): LocalDateTime =
        LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())
    /**
     * These formatters take the default locale when the object is first initialized, so a later
     * locale change does not reach them.
     */
    val shortDateFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
    val shortTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

    fun formatDateTime(context: Context?, dateTime: OffsetDateTime, showTime: Boolean): String {
        // The offset itself is dropped, because DateUtils renders the instant in the device zone;
        // without showTime only date and year appear.
        val flags = if(showTime) FORMAT_SHOW_TIME or FORMAT_SHOW_DATE or FORMAT_SHOW_YEAR or FORMAT_ABBREV_MONTH else FORMAT_SHOW_DATE or FORMAT_SHOW_YEAR
        return DateUtils.formatDateTime(context, dateTime.toInstant().toEpochMilli(), flags )
    }

    fun formatOffsetRange(context: Context?, startDateTime: OffsetDateTime, endDateTime: OffsetDateTime, showTime: Boolean): String {
        // Unlike formatDateTime, the showTime flags leave out FORMAT_SHOW_YEAR.
        val flags = if(showTime) FORMAT_SHOW_TIME or FORMAT_SHOW_DATE or FORMAT_ABBREV_MONTH else FORMAT_SHOW_DATE or FORMAT_SHOW_YEAR
        return DateUtils.formatDateRange(context,
            startDateTime.toInstant().toEpochMilli(),
            endDateTime.toInstant().toEpochMilli(),
            flags
        )
    }

    fun formatDateRange(context: Context?, startDateTime: Date, endDateTime: Date, showTime: Boolean = true): String {
        val flags = if(showTime) FORMAT_SHOW_TIME or FORMAT_SHOW_DATE or FORMAT_ABBREV_MONTH else FORMAT_SHOW_DATE or FORMAT_SHOW_YEAR
        return DateUtils.formatDateRange(context,
            startDateTime.time,
            endDateTime.time,
            flags
        )
    }

    /**
     * Here the showTime flags include the year. Both ends null yields an empty string; with one
     * end null, the other is formatted as a single date-time.
     */
    fun formatNullableRange(context: Context?, startDateTime: OffsetDateTime?, endDateTime: OffsetDateTime?, showTime: Boolean = true): String {
        val flags = if(showTime) FORMAT_SHOW_TIME or FORMAT_SHOW_DATE or FORMAT_SHOW_YEAR or FORMAT_ABBREV_MONTH else FORMAT_SHOW_DATE or FORMAT_SHOW_YEAR
        return when {
            startDateTime !== null && endDateTime !== null -> {
                DateUtils.formatDateRange(context,
                        startDateTime.toInstant().toEpochMilli(),
                        endDateTime.toInstant().toEpochMilli(),
                        flags
                )
            }
            startDateTime !== null -> {
                DateUtils.formatDateTime(context, startDateTime.toInstant().toEpochMilli(), flags)
            }
            endDateTime !== null -> {
                DateUtils.formatDateTime(context, endDateTime.toInstant().toEpochMilli(), flags)
            }
            else -> ""
        }
    }



    fun formatElapsed(now: Date, then: Date, context: Context): String {
        // The duration runs from now to then, so only a later then counts up. An earlier then
        // makes every part negative and returns an empty string, as does anything under a minute.
        val duration = Duration.between(now.toInstant(), then.toInstant())

        val days = duration.toDays()
        // Subtracting whole days and then hours keeps hours within 0–23 and minutes within 0–59.
        // For example, 1 day 2 h 30 min gives days 1 and hours 2, while 3 h 5 min gives hours 3
        // and minutes 5.
        val hours = duration.minusDays(days).toHours()
        val minutes = duration.minusDays(days).minusHours(hours).toMinutes()

        val builder = StringBuilder()
        if (days > 0) {
            builder.append(context.getString(R.string.time_elapsed_days, days))
            builder.append(" ")
        }
        if (hours > 0) {
            builder.append(context.getString(R.string.time_elapsed_hours, hours))
            builder.append(" ")
        }
        // Minutes are only shown when less than a day remains
        if (days == 0L && minutes > 0) {
            builder.append(context.getString(R.string.time_elapsed_minutes, minutes))
        }
        return builder.toString()
    }


    /**
     * getBestDateTimePattern reorders the skeleton's fields for the default locale, so the
     * returned format may differ from the skeleton's literal order and separators.
     */
    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun createDateFormat(skeleton: String): DateFormat {
        val bestDateTimePattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton)
        return SimpleDateFormat(bestDateTimePattern)
    }

    fun parseDate(text: String?): Calendar {
        val cal = Calendar.getInstance()
        // Null, empty or unparseable text returns the current time. The text must match the
        // locale's pattern for this skeleton, not a fixed day-month-year form.
        if (text != null && "" != text) {
            try {
                val formatter = createDateFormat("dd-MM-yyyy")
                cal.time = formatter.parse(text)!!
            } catch (e: ParseException) {
            }
        }
        return cal
    }

    /**
     * A parsed time keeps the formatter's epoch date, not today's. Null, empty or unparseable text
     * returns the current time.
     */
    fun parseTime(text: String?): Calendar {
        val cal = Calendar.getInstance()
        if (text != null && "" != text) {
            try {
                val formatter = createDateFormat("HH:mm")
                cal.time = formatter.parse(text)!!
            } catch (e: ParseException) {
            }
        }
        return cal
    }

    /**
     * Checks whether [now] lies between [startTime] and [endTime] on the given [day];
     * an end time before the start time is taken to be on the following day.
     */
    fun isWithinTimeWindow(day: Calendar, startTime: String, endTime: String, now: Long): Boolean {
        // The caller's day Calendar is changed and left at the window end. For example, with start
        // 22:00 and end 02:00, the end set on the same day is earlier, so it moves one day on,
        // giving 22:00 to 02:00 the next day. Both ends are inclusive.
        val format = SimpleDateFormat("HH:mm")
        try {
            val time = Calendar.getInstance()



            time.time = format.parse(startTime)!!
            // Only hour and minute come from the parsed time, whose own date is the epoch day, so
            // the window lies on the caller's day.
            day[Calendar.HOUR_OF_DAY] = time[Calendar.HOUR_OF_DAY]
            day[Calendar.MINUTE] = time[Calendar.MINUTE]
            day[Calendar.SECOND] = 0

            val startMillis = day.timeInMillis

            time.time = format.parse(endTime)!!
            day[Calendar.HOUR_OF_DAY] = time[Calendar.HOUR_OF_DAY]
            day[Calendar.MINUTE] = time[Calendar.MINUTE]

            if (startMillis > day.timeInMillis) {
                day.add(Calendar.DAY_OF_YEAR, 1)
            }

            val endMillis = day.timeInMillis

            return startMillis <= now && now <= endMillis
        } catch (e: ParseException) {
            // A parse failure prints its stack trace and returns false; if only endTime fails, day
            // already holds the start time.
            e.printStackTrace()
        }
        return false
    }

    fun LocalDate.toDate() : Date = Date.from(this.atStartOfDay(ZoneId.systemDefault()).toInstant())
    fun LocalDateTime.toDate() : Date = Date.from(this.atZone(ZoneId.systemDefault()).toInstant())
    fun LocalDate.toDate(time: LocalTime) : Date = Date.from(this.atTime(time).atZone(ZoneId.systemDefault()).toInstant())

    fun LocalDate.toEpochMillis() = this.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    fun Long.epochMillisToLocalDate() : LocalDate  = Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()
    fun Date.toLocalDate2() : LocalDate = this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
    fun Date.toLocalDateTime2() : LocalDateTime = this.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
    /**
     * A null receiver gives defaultTime, which is midnight unless another is passed.
     */
    fun Date?.toLocalTime(defaultTime: LocalTime = LocalTime.MIDNIGHT) : LocalTime {
        return this?.let { this.toInstant()?.atZone(ZoneId.systemDefault())}?.toLocalTime() ?: defaultTime
    }
}
