/*
 * Lets the user pick a date and time for the bookables filter, or take the current moment, and
 * writes the choice to the BookingViewModel2 shared through the booking_graph back-stack entry.
 * Observing viewModel.filters fills the two text fields from the current filter time. Tapping a
 * field opens a platform picker that is seeded from the field's text and writes its result back
 * there. Confirm parses both fields into a Calendar, calls setFilterTime, logs an analytics event
 * and pops the sheet; the now button does the same with the current Calendar.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.booking.BookingViewModel2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.CheckAvailabilityBinding
import app.datetime.DateTimeHelper
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar

class CheckAvailabilityBottomSheet : HistoryAdapter() {

    // Shared with the booking navigation graph
    private val viewModel: BookingViewModel2 by createViewModelLazy(
        BookingViewModel2::class,
        { navEntry.viewModelStore },
        { navEntry.defaultViewModelCreationExtras },
        { HiltViewModelFactory(requireActivity(), navEntry.defaultViewModelProviderFactory) }
    )

    /**
     * Must be assigned before either button is pressed, or logEvent throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: FirebaseAnalytics

    private val navEntry by lazy { findNavController().getBackStackEntry(R.id.booking_graph) }

    // Binding
    private var binding: CheckAvailabilityBinding? = null
    private val Binding get() = binding!!

    // region Date & Time Pickers
    private fun showDatePicker(binding: CheckAvailabilityBinding) {
        val editText = binding.dateInput.editText
        val str = editText?.text.toString()
        // A blank field seeds the picker with today; any other text must match shortDateFormatter,
        // or parse throws DateTimeParseException.
        val date: LocalDate = if (str.isBlank())
            LocalDate.now()
        else
            LocalDate.parse(str, DateTimeHelper.shortDateFormatter)
        // DatePickerDialog months are zero-based and LocalDate's run 1..12, so March goes in as 2
        // and a returned 2 becomes month 3.
        DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                binding.dateInput.editText!!.setText(
                    LocalDate.of(year, month + 1, day).format(DateTimeHelper.shortDateFormatter)
                )
            },
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        ).show()
    }

    private fun showTimePicker(binding: CheckAvailabilityBinding) {
        val timeEditText = binding.timeInput.editText

        val str = timeEditText?.text.toString()
        // Only an empty string falls back to now; whitespace-only text reaches parse and throws.
        val time = if (str.count() > 0) LocalTime.parse(str, DateTimeHelper.shortTimeFormatter) else LocalTime.now()
        // The clock style follows the device's 24-hour setting.
        TimePickerDialog(
            context,
            { _, hour, minute ->
                binding.timeInput.editText?.setText(
                    LocalTime.of(hour, minute).format(DateTimeHelper.shortTimeFormatter)
                )
            },
            time.hour,
            time.minute,
            android.text.format.DateFormat.is24HourFormat(context)
        ).show()
    }
    // endregion

    // region Boilerplate
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        setOnShowListener {
            // Runs once the dialog is shown, when the sheet container exists. With skipCollapsed
            // set, the sheet opens at full height and a drag down goes straight to hidden.
            val bottomSheet = findViewById<FrameLayout?>(R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = CheckAvailabilityBinding.inflate(inflater, container, false)
        .also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Open the Date-Time Pickers on click
        Binding.dateInput.editText!!.setOnClickListener { showDatePicker(Binding) }
        Binding.timeInput.editText!!.setOnClickListener { showTimePicker(Binding) }

        // The date fields come from the parsed date and hour and minute from the parsed time;
        // seconds and milliseconds keep the values Calendar.getInstance() read from the current
        // moment.
        val calendarFrom = { date: String, time: String ->
            val d = DateTimeHelper.parseDate(date)
            val t = DateTimeHelper.parseTime(time)
            Calendar.getInstance().apply {
                set(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH), t.get(Calendar.HOUR_OF_DAY), t.get(Calendar.MINUTE))
            }
        }

        // subscribe to selected time
        viewModel.filters.observe(viewLifecycleOwner) { filter ->
            val time = DateTimeHelper.run { filter.time.time.toLocalDateTime2() }
            // Each filters emission overwrites both fields, including anything a picker has just
            // written.
            Binding.dateInput.editText!!.setText(time.toLocalDate().format(DateTimeHelper.shortDateFormatter))
            Binding.timeInput.editText!!.setText(time.toLocalTime().format(DateTimeHelper.shortTimeFormatter))
        }

        // Set the selected time and close
        Binding.confirmButton.setOnClickListener {
            // Confirming assumes DateTimeHelper.parseDate and parseTime accept the text the
            // formatters produced.
            val date = Binding.dateInput.editText!!.text.toString()
            val time = Binding.timeInput.editText!!.text.toString()
            viewModel.setFilterTime(calendarFrom(date, time))
            analytics.logEvent("bookables_select_time", null)
            // The sheet closes only after the view model is updated, so the previous screen sees
            // the new filter.
            findNavController().popBackStack()
        }

        // Set availability for the NOW
        Binding.nowButton.setOnClickListener {
            // Unlike the confirm path, this keeps the current seconds and milliseconds.
            val time = Calendar.getInstance()
            viewModel.setFilterTime(time)
            analytics.logEvent("bookables_select_time", null)
            findNavController().popBackStack()
        }
    }
}
