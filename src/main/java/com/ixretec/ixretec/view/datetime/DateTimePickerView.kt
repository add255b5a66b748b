/*
 * A LinearLayout with a date field and a time field that together edit one nullable Date. Tapping
 * the date field opens a DatePickerDialog. Its callback puts the picked day together with the
 * current time of day, then chains straight into the time dialog. The time dialog puts the picked
 * time onto the current day. Assigning date re-renders both fields, while onDateChangeListener
 * fires only on user picks and clears, never on direct assignment.
 */
package com.ixretec.ixretec.view.datetime

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.di.AttrIds
import com.ixretec.ixretec.R
import databinding.DateTimePickerBinding
import app.datetime.DateTimeHelper
import app.datetime.DateTimeHelper.toDate
import app.datetime.DateTimeHelper.toLocalDate2
import app.datetime.DateTimeHelper.toLocalTime
import viewextensions.hide
import viewextensions.show
import java.time.LocalDate
import java.time.LocalTime
import java.util.Date

class DateTimePickerView(
    context: Context,
    attributeSet: AttributeSet?,
) : LinearLayout(context, attributeSet) {
    /**
     * Inflated with attachToRoot true, so the bound views become children of this layout.
     */
    private val binding = DateTimePickerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Whether to include time selection or not
     */
    var includeTime: Boolean = true
        set(value) {
            field = value
            updateTimeVisibility()
        }

    /**
     * The format for the date text field
     */
    var dateFormat: String = "dd-MM-yyyy"

    /**
     * The format for the time text field
     */
    var timeFormat: String = "HH:mm"

    /**
     * The label resource for the date picker
     */
    var dateLabel: Int = R.string.date
        set(value) {
            field = value
            updateHint()
        }

    /**
     * The picked date
     */
    var date: Date? = null
        set(value) {
            // Every assignment re-renders both fields, so a new dateFormat or timeFormat only
            // shows after the next assignment or clear.
            field = value
            updateTexts()
        }

    /**
     * Receives the new value after a pick or a clear. It gets null when cleared, or when a time is
     * picked while no date is set.
     */
    var onDateChangeListener: ((Date?) -> Unit)? = null

    init {
        // Index 0 of the styleable array holds includeTime and defaults to true. The TypedArray is
        // recycled once it has been read.
        context.theme.obtainStyledAttributes(attributeSet, AttrIds.DateTimePickerView, 0, 0).apply {
            includeTime = getBoolean(0, true)
            recycle()
        }
        updateTimeVisibility()
        updateTexts()
        binding.date.editText!!.setOnClickListener { showDatePicker() }
        binding.time.editText!!.setOnClickListener { showTimePicker() }
        updateHint()
        // Both end icons clear the whole Date, day and time together.
        binding.date.setEndIconOnClickListener {
            date = null
            onDateChangeListener?.invoke(date)
            updateTexts()
        }
        binding.time.setEndIconOnClickListener {
            date = null
            onDateChangeListener?.invoke(date)
            updateTexts()
        }
    }

    private fun updateTexts() {
        val currentDate = date
        if (currentDate != null) {
            // The same Date is formatted twice, giving the day part with dateFormat and the time
            // part with timeFormat.
            binding.date.editText!!.setText(DateTimeHelper.createDateFormat(dateFormat).format(currentDate))
            binding.time.editText!!.setText(DateTimeHelper.createDateFormat(timeFormat).format(currentDate))
        } else {
            binding.date.editText!!.setText(null)
            binding.time.editText!!.setText(null)
        }
    }

    private fun showDatePicker() {
        val localDate = date?.let { it.toLocalDate2() } ?: LocalDate.now()
        // With a null date the dialog opens on today's date.
        DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                applyPickedDate(year, month, dayOfMonth)
                // Picking a day leads straight into the time dialog. When includeTime is false,
                // showTimePicker returns without opening it.
                showTimePicker()
            },
            localDate.year,
            localDate.monthValue - 1,
            localDate.dayOfMonth,
        ).show()
    }

    private fun showTimePicker() {
        if (!includeTime) return
        val localTime = date.toLocalTime()
        // The dialog's 12/24-hour mode follows the device setting, not timeFormat.
        TimePickerDialog(
            context,
            { _, hourOfDay, minute -> applyPickedTime(hourOfDay, minute) },
            localTime.hour,
            localTime.minute,
            DateFormat.is24HourFormat(context),
        ).show()
    }

    private fun updateHint() {
        binding.date.hint = resources.getString(dateLabel)
    }

    private fun updateTimeVisibility() {
        binding.time.apply {
            if (includeTime) {
                show()
            } else {
                hide()
            }
        }
    }

    /**
     * For example, the dialog reports month 0 for January, so LocalDate.of receives 1. The
     * existing time of day is kept.
     */
    private fun applyPickedDate(year: Int, month: Int, dayOfMonth: Int) {
        // DatePickerDialog months are zero-based
        val localDate = LocalDate.of(year, month + 1, dayOfMonth)
        val localTime = date.toLocalTime()
        date = localDate.toDate(localTime)
        onDateChangeListener?.invoke(date)
    }

    /**
     * A time only takes effect on an existing day. With date null, localDate is null and date
     * stays null.
     */
    private fun applyPickedTime(hourOfDay: Int, minute: Int) {
        val localDate = date?.let { it.toLocalDate2() }
        val localTime = LocalTime.of(hourOfDay, minute)
        date = localDate?.let { it.toDate(localTime) }
        onDateChangeListener?.invoke(date)
    }
}
