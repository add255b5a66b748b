/*
 * Card that builds a weekly opening-hours table and a special-hours table from an About,
 * highlights today's row in the accent color and shows an open-status label. setAbout clears both
 * tables first, so repeated calls rebuild the rows rather than append them. While building rows it
 * records the hours and date that apply today, handling special hours after the weekly ones so a
 * matching special entry replaces the weekly one. It then hands both values to
 * DirectoryViews.bindOpenStatus.
 */
package com.ixretec.ixretec.ui.profile.views

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.About
import com.ixretec.ixretec.api.model.AboutHours
import com.ixretec.ixretec.util.DirectoryViews
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import com.ixretec.ixretec.databinding.OpeningHoursCardBinding
import com.ixretec.ixretec.databinding.OpeningHoursRowBinding
import app.datetime.DateTimeHelper
import viewextensions.hide
import viewextensions.show
import java.util.Calendar

class OpeningHoursCard(context: Context, attributeSet: AttributeSet?) : CardView(context, attributeSet) {

    private lateinit var binding: OpeningHoursCardBinding

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        binding = OpeningHoursCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setAbout(about: About?) {
        binding.hoursTable.removeAllViews()
        binding.specialHoursTable.removeAllViews()
        // The card hides only when both lists are null or empty; the tables were already cleared
        // above, so a hidden card holds no stale rows.
        if (about == null || (about.hours.isNullOrEmpty() && about.specialHours.isNullOrEmpty())) {
            hide()
            return
        } else {
            show()
        }
        val cal = Calendar.getInstance()
        val dateFormat = DateTimeHelper.createDateFormat("cccc")
        val specialDateFormat = DateTimeHelper.createDateFormat("dd-MM-yyyy")
        val accentColor = ThemeUtils.resolveColor(context, R.attr.colorAccent)
        var todayTime: AboutHours? = null
        var todayDate: Calendar? = null
        about.hours?.let { hours ->
            val days = arrayOf("mon", "tue", "wed", "thu", "fri", "sat", "sun")
            // Calendar day-of-week values in the same order as days
            val weekDays = arrayOf(
                Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
                Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY
            )
            for (i in 0..6) {
                // Setting DAY_OF_WEEK moves cal to that weekday within the current week, so
                // DateUtils.isToday below matches only the weekday that is today.
                cal[Calendar.DAY_OF_WEEK] = weekDays[i]
                // Keys are the lowercase three-letter names in days, matched by index i; a weekday
                // without a key gets no row and cannot become todayTime.
                if (hours.containsKey(days[i])) {
                    val row = OpeningHoursRowBinding.inflate(LayoutInflater.from(context), null, false)
                    // The "cccc" pattern gives the full standalone weekday name, and its first
                    // letter is upper-cased for the row label.
                    row.dayText.text = dateFormat.format(cal.time).replaceFirstChar { it.uppercase() }
                    if (DateUtils.isToday(cal.time.time)) {
                        row.dayText.setTextColor(accentColor)
                        row.timeText.setTextColor(accentColor)
                        todayTime = hours[days[i]]
                        // A clone is stored because cal is changed again for the later weekdays
                        // and the special dates.
                        todayDate = cal.clone() as Calendar
                    }
                    if (hours[days[i]]!!.closed) {
                        row.timeText.setText(R.string.openinghours_closed)
                    } else {
                        row.timeText.text = """${hours[days[i]]!!.timeFrom} - ${hours[days[i]]!!.timeTo}"""
                    }
                    binding.hoursTable.addView(row.root)
                }
            }
        }
        about.hoursComment?.let {
            // A blank comment is treated like a missing one and hidden.
            if (it.isBlank()) {
                binding.hoursComment.hide()
            } else {
                binding.hoursComment.show()
                binding.hoursComment.text = HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(it))
            }
        } ?: run {
            binding.hoursComment.hide()
        }
        val specialHours = about.specialHours
        if (!specialHours.isNullOrEmpty()) {
            binding.cardHoursSpecialHeader.show()
            binding.specialHoursTable.show()
            for (hours in specialHours) {
                cal.time = hours.date
                val row = OpeningHoursRowBinding.inflate(LayoutInflater.from(context), null, false)
                // An empty label falls back to the date formatted as dd-MM-yyyy; a non-empty label
                // is shown as is.
                row.dayText.text = hours.label.length.takeIf { length -> length > 0 }?.run { hours.label }
                        ?: specialDateFormat.format(hours.date)
                if (DateUtils.isToday(cal.time.time)) {
                    row.dayText.setTextColor(accentColor)
                    row.timeText.setTextColor(accentColor)
                    // This overwrites any today value taken from the weekly table, since special
                    // hours are handled second.
                    todayTime = hours
                    todayDate = cal.clone() as Calendar
                }
                if (hours.closed) {
                    row.timeText.setText(R.string.openinghours_closed)
                } else {
                    row.timeText.text = """${hours.timeFrom} - ${hours.timeTo}"""
                }
                binding.specialHoursTable.addView(row.root)
            }
        } else {
            binding.cardHoursSpecialHeader.hide()
            binding.specialHoursTable.hide()
        }
        // Both arguments are null when no row matched today.
        DirectoryViews.bindOpenStatus(context, binding.openLabel, todayDate, todayTime)
    }
}
