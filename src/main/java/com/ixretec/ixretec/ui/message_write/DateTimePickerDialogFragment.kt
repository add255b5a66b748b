/*
 * Asks the user for a date and time in a Material dialog and hands the chosen moment to a listener
 * as a LocalDateTime. Tapping either field opens a platform picker, which writes formatted text
 * back into that field. On confirm, FormValidator checks that both fields are filled. It also runs
 * validateDateTime over the combined date and time and reports a failure with the time-in-past
 * message. Only a successful check dismisses the dialog and calls the listener, which is set
 * through newInstance or setOnDateTimeListener.
 */
package com.ixretec.ixretec.ui.message_write

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialogFragment
import com.ixretec.ixretec.R
import databinding.DialogDateTimePickerBinding
import app.datetime.DateTimeHelper
import validation.FormValidator
import validation.validateDateTime
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar

class DateTimePickerDialogFragment : AppCompatDialogFragment() {

    private var dateTimeListener: ((LocalDateTime) -> Unit)? = null

    companion object {
        fun newInstance(listener: ((LocalDateTime) -> Unit)) = DateTimePickerDialogFragment().apply { setOnDateTimeListener(listener) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The themed context is used only by the dialog builder; the binding is inflated from the
        // plain context.
        val ctx = ContextThemeWrapper(context, R.style.Theme_App_Dialog)
        val binding = DialogDateTimePickerBinding.inflate(LayoutInflater.from(requireContext()))

        val form = FormValidator.create(this) {
            addTextInputLayout(binding.date) {
                required().errorMessage(R.string.error_field_required)
                // This check runs on the date field but also reads the time field, passing both
                // strings to prepareDate, and any error is shown under the date field.
                validateDateTime(binding.time, ::prepareDate).errorMessage(R.string.error_time_in_past)
            }
            addTextInputLayout(binding.time) {
                required().errorMessage(R.string.error_field_required)
            }
        }
        binding.date.editText!!.setOnClickListener { showDatePicker(binding) }
        binding.time.editText!!.setOnClickListener { showTimePicker(binding) }
        binding.confirm.setOnClickListener {
            val result = form.collectResults()
            if (result.isSuccess()) {
                // The dialog is dismissed before the text is parsed and the callback runs, so the
                // listener is called while the dialog is already closing.
                dismiss()
                val date = LocalDate.parse(binding.date.editText!!.text.toString(), DateTimeHelper.shortDateFormatter)
                val time = LocalTime.parse(binding.time.editText!!.text.toString(), DateTimeHelper.shortTimeFormatter)
                // Wrapping the values in the system zone and calling toLocalDateTime returns them
                // unchanged, except for a local time inside a daylight-saving gap, which
                // ZonedDateTime.of shifts later by the gap's length.
                dateTimeListener?.invoke(ZonedDateTime.of(date, time, ZoneId.systemDefault()).toLocalDateTime())
            } else {
                result.errors()
            }
        }
        binding.cancel.setOnClickListener { dismiss() }
        return com.google.android.material.dialog.MaterialAlertDialogBuilder(ctx)
            .setTitle(R.string.until)
            .setView(binding.root)
            .create()
    }

    // Combines the entered date and time into one Calendar
    private fun prepareDate(dateStrings: String, timeStrings: String): Calendar {
        val date = DateTimeHelper.parseDate(dateStrings)
        val time = DateTimeHelper.parseTime(timeStrings)
        // Calendar.MONTH is zero-based on both sides, so copying it directly keeps the month.
        // Seconds and milliseconds keep the current time's values, because the five-field set
        // leaves them untouched.
        return Calendar.getInstance().apply {
            set(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DATE], time[Calendar.HOUR_OF_DAY], time[Calendar.MINUTE])
        }
    }

    private fun showDatePicker(binding: DialogDateTimePickerBinding) {
        val stringDate = binding.date.editText?.text.toString()
        // An empty field opens the picker at today. DatePickerDialog months are zero-based, hence
        // monthValue - 1 here and month + 1 in the callback; for example, March is passed as 2.
        val date = if (stringDate.isNotBlank()) LocalDate.parse(stringDate, DateTimeHelper.shortDateFormatter) else LocalDate.now()
        val datePicker = DatePickerDialog(requireContext(),
            { _, year, month, day ->
                binding.date.editText!!.setText(LocalDate.of(year, month + 1, day).format(DateTimeHelper.shortDateFormatter))
            }, date.year, date.monthValue - 1, date.dayOfMonth)
        // Days before today cannot be picked, and past times on today are left to the validator.
        datePicker.datePicker.minDate = System.currentTimeMillis()
        datePicker.show()
    }

    private fun showTimePicker(binding: DialogDateTimePickerBinding) {
        val oldTime = binding.time.editText!!.text.toString()
        // An empty field opens the picker at the current time, and the 24-hour mode follows the
        // device setting.
        val date = if (oldTime.isNotEmpty()) LocalTime.parse(oldTime, DateTimeHelper.shortTimeFormatter) else LocalTime.now()
        TimePickerDialog(context, { _, hour, minute ->
            binding.time.editText!!.setText(LocalTime.of(hour, minute).format(DateTimeHelper.shortTimeFormatter))
        }, date.hour, date.minute, DateFormat.is24HourFormat(context)).show()
    }

    fun setOnDateTimeListener(listener: ((LocalDateTime) -> Unit)?) {
        dateTimeListener = listener
    }
}
