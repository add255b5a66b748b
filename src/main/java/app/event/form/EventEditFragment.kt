/*
 * Edits an event in a form: it wires date and time pickers and toggles to the bound layout, keeps
 * the single-day and multi-day date groups from showing together, checks only the fields that are
 * visible, and copies the form into the shared message as an Event. onViewCreated must run first,
 * because it assigns the lateinit layouts and attaches every listener. The toggles only show, hide
 * and clear views, and populateMessage and buildForm later read that visibility to decide which
 * fields count. Dates and times are kept as text in DateTimeHelper's short formats, written by
 * picker callbacks and parsed back on save or when a picker reopens.
 */
package app.event.form

import com.ixretec.ixretec.ui.message_write.MessageWriteFragment
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TimePicker
import app.datetime.DateTimeHelper
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.util.ClickableSpanHelper
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Length
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.mobsandgeeks.saripaar.annotation.Url
import com.ixretec.ixretec.databinding.AdvancedSettingsView
import databinding.EventFormBinding
import com.ixretec.ixretec.databinding.SummaryLineView
import fields.InputLayoutBuilder
import forms.FormBuilder
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import views.ViewUtils
import validation.FormValidator

/**
 * Takes binding, message and the createBinding, populateMessage and validate hooks from its base
 * class, and passes the constructor argument through unchanged.
 */
class EventEditFragment : Hilt_EventEditFragment(2131558514) {
    /**
     * The title must be non-empty and at most 100 characters. The field is only assigned in
     * onViewCreated, so reading it before then throws UninitializedPropertyAccessException.
     */
    @NotEmpty(messageResId = R.string.form_validation_not_empty)
    @Length(max = 100, messageResId = R.string.form_validation_size_not_valid)
    lateinit var titleLayout: TextInputLayout

    /**
     * The location may be empty but is limited to 150 characters.
     */
    @Length(max = 150, messageResId = R.string.form_validation_size_not_valid)
    lateinit var locationLayout: TextInputLayout

    /**
     * The video URL is limited to 250 characters and must have URL format.
     */
    @Length(max = 250, messageResId = R.string.form_validation_size_not_valid)
    @Url(messageResId = R.string.form_validation_url)
    lateinit var videoUrlLayout: TextInputLayout

    /**
     * The JvmName keeps this function's JVM signature apart from the getter generated for the
     * advancedSettings property below, which would otherwise also be named getAdvancedSettings.
     */
    @JvmName("advancedSettingsView")
    fun getAdvancedSettings(): AdvancedSettingsView = binding.advancedSettings

    /**
     * Satisfies the base class's property by delegating to the same binding view that
     * getAdvancedSettings returns.
     */
    override val advancedSettings: AdvancedSettingsView get() = getAdvancedSettings()

    /**
     * Hands the base class the summary line view from the current binding.
     */
    override val summaryLine: SummaryLineView get() = binding.summaryLine

    /**
     * attachToParent is false because the fragment framework adds the returned root view to the
     * container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EventFormBinding {
        return EventFormBinding.inflate(inflater, container, false)
    }

    /**
     * The base onViewCreated runs first so that binding is ready before any of the lookups below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These assignments fill the lateinit fields that carry the validation annotations.
        titleLayout = binding.titleSectionLayout.editTextMessagTitle
        locationLayout = binding.locationSectionLayout.editTextLocation
        videoUrlLayout = binding.editTextVideoUrl

        // Touches on the scroll view drop focus from the content field and hide the keyboard; the
        // listener returns false, so scrolling still works.
        binding.scrollView.setOnTouchListener { v: View?, event: MotionEvent -> hideKeyboardOnTouch(this, v, event) }
        // When this toggle is checked the form switches to the multi-day group, and when it is
        // unchecked it switches back to a single day.
        binding.dateTimeSectionLayout.singleDayToggle.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean -> this.onSingleDayToggled(buttonView, isChecked) }
        getAdvancedSettings().capacityLabel.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean -> this.onCapacityToggled(buttonView, isChecked) }
        getAdvancedSettings().eventDateTimeLabel.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean -> this.onEventDateTimeToggled(buttonView, isChecked) }
        getAdvancedSettings().canRegisterLabel.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean -> this.onAdvancedSettingsToggled(buttonView, isChecked) }

        // Each picker is opened by a click on the inner EditText; the !! throws if a layout has no
        // EditText child.
        binding.dateTimeSectionLayout.textViewDate.editText!!.setOnClickListener { v: View? -> openSingleDayDatePicker(v) }
        binding.dateTimeSectionLayout.textViewStartDate.editText!!.setOnClickListener { v: View? -> onStartDateClick(v) }
        binding.dateTimeSectionLayout.textViewEndDate.editText!!.setOnClickListener { v: View? -> onEndDateClick(v) }
        binding.dateTimeSectionLayout.textViewStartTime.editText!!.setOnClickListener { v: View? -> onStartTimeClick(v) }
        binding.dateTimeSectionLayout.textViewTimeTill.editText!!.setOnClickListener { v: View? -> onEndTimeClick(v) }
        binding.advancedSettings.textViewEventDate.editText!!.setOnClickListener { v: View? -> onEventDateClick(v) }
        binding.advancedSettings.textViewEventTime.editText!!.setOnClickListener { v: View? -> onEventTimeClick(v) }
    }

    /**
     * The base populateMessage runs first; this override then overwrites the title and content and
     * fills the Event fields.
     */
    override fun populateMessage() {
        super.populateMessage()

        // Title and content are copied as raw text; their limits are enforced by validate, not
        // here.
        val title = binding.titleSectionLayout.editTextMessagTitle.editText!!.text.toString()
        message.title = title

        val description = binding.titleSectionLayout.editTextMessagContent.editText!!.text.toString()
        message.content = description

        // The multi-day group's visibility is the only signal for a full-day event, so the toggle
        // handlers must keep the two groups mutually exclusive.
        val isFullDayEvent = binding.dateTimeSectionLayout.multipleDaysEventGroup.visibility == View.VISIBLE

        // retrieving start and end date from picker
        val (startDateTime, endDateTime) = if (isFullDayEvent) {
            // An empty field makes LocalDate.parse throw DateTimeParseException, so both dates
            // must be filled; buildForm requires them when this group is visible.
            val startDateString: String = binding.dateTimeSectionLayout.textViewStartDate.editText?.text.toString()
            val startDate: LocalDate = LocalDate.parse(startDateString, DateTimeHelper.shortDateFormatter)

            val endDateString: String = binding.dateTimeSectionLayout.textViewEndDate.editText?.text.toString()
            val endDate: LocalDate = LocalDate.parse(endDateString, DateTimeHelper.shortDateFormatter)

            // Full-day ranges start at local midnight and end at the midnight after the last day.
            // For example, a range from day D to day D+2 becomes D 00:00 to D+3 00:00 in the
            // system zone.
            val start = ZonedDateTime.of(startDate, LocalTime.MIN, ZoneId.systemDefault())
            val end =
                ZonedDateTime.of(endDate, LocalTime.MIN, ZoneId.systemDefault()).plusDays(1)
            Pair(start, end)
        } else {
            // A single-day event combines one date with a start time and an end time, and each of
            // the three must parse.
            val dateString: String = binding.dateTimeSectionLayout.textViewDate.editText!!.text.toString()
            val date: LocalDate = LocalDate.parse(dateString, DateTimeHelper.shortDateFormatter)

            val startTimeString: String = binding.dateTimeSectionLayout.textViewStartTime.editText!!.text.toString()
            val startTime: LocalTime = LocalTime.parse(startTimeString, DateTimeHelper.shortTimeFormatter)

            val endTimeString: String = binding.dateTimeSectionLayout.textViewTimeTill.editText?.text.toString()
            val endTime: LocalTime = LocalTime.parse(endTimeString, DateTimeHelper.shortTimeFormatter)

            // Both instants use the same date. The time picker's check keeps the end after the
            // start when a start exists, so the event never crosses midnight.
            val startDateTime = ZonedDateTime.of(date, startTime, ZoneId.systemDefault())
            val endDateTime: ZonedDateTime = ZonedDateTime.of(date, endTime, ZoneId.systemDefault())
            Pair(startDateTime, endDateTime)
        }

        (message as Event).startDateTime = startDateTime.toOffsetDateTime()
        (message as Event).endDateTime = endDateTime.toOffsetDateTime()

        // advanced fields
        var maxAttendees: Int? = null
        // Capacity is read only while its field is shown and not empty, and otherwise stays null.
        // toInt throws NumberFormatException for text that is not an Int, such as a value above
        // 2147483647.
        if (binding.advancedSettings.textViewCapacity.visibility == View.VISIBLE && !binding.advancedSettings.textViewCapacity.editText?.text.isNullOrEmpty()) {
            val maxAttendeesString: String = binding.advancedSettings.textViewCapacity.editText?.text.toString()
            maxAttendees = maxAttendeesString.toInt()
        }

        // Event specific date/time
        var eventDate: LocalDate? = null
        var eventTime: LocalTime? = null

        // The event date is parsed whenever its text is non-empty, whatever the field's
        // visibility; the toggles clear this text when the section is switched off.
        if (binding.advancedSettings.textViewEventDate.editText?.text!!.isNotEmpty()) {
            val dateString: String = binding.advancedSettings.textViewEventDate.editText!!.text.toString()
            eventDate = LocalDate.parse(dateString, DateTimeHelper.shortDateFormatter)
        }

        if (binding.advancedSettings.textViewEventTime.editText?.text!!.isNotEmpty()) {
            val timeString: String = binding.advancedSettings.textViewEventTime.editText!!.text.toString()
            eventTime = LocalTime.parse(timeString, DateTimeHelper.shortTimeFormatter)
        }

        // The close date is set only when both the event date and the event time are present; one
        // without the other leaves it null.
        var closeDate: ZonedDateTime? = null
        if (eventDate != null && eventTime != null) {
            closeDate = ZonedDateTime.of(eventDate, eventTime, ZoneId.systemDefault())
        }

        // Inside with, this is the Event, so the fragment's binding has to be reached through
        // this@EventEditFragment.
        with(message as Event) {
            place = this@EventEditFragment.binding.locationSectionLayout.editTextLocation.editText!!.text.toString()
            videoUrl = this@EventEditFragment.binding.editTextVideoUrl.editText!!.text.toString()

            // The two switch states are copied directly, whether or not their sections are
            // visible.
            calendarOnly = this@EventEditFragment.binding.advancedSettings.addToCalendarLabel.isChecked
            canRegister = this@EventEditFragment.binding.advancedSettings.canRegisterLabel.isChecked
            // Records the full-day flag with the same visibility test that chose the parsing
            // branch above.
            setIsFullDayEvent(isFullDayEvent)
            this.maxAttendees = maxAttendees
            // The close date gets the offset of the system zone at that instant when it is
            // converted.
            this.closeDate = closeDate?.toOffsetDateTime()
        }
    }

    /**
     * Empties both range dates so that stale values cannot be submitted after switching modes.
     */
    private fun clearMultiDayDates() {
        binding.dateTimeSectionLayout.textViewStartDate.editText?.setText("")
        binding.dateTimeSectionLayout.textViewEndDate.editText?.setText("")
    }

    /**
     * Empties the single date and both times.
     */
    private fun clearSingleDayFields() {
        binding.dateTimeSectionLayout.textViewDate.editText?.setText("")
        binding.dateTimeSectionLayout.textViewStartTime.editText?.setText("")
        binding.dateTimeSectionLayout.textViewTimeTill.editText?.setText("")
    }

    /**
     * Reads the start date before clearMultiDayDates runs; clearing first would lose the value
     * that fills the single date.
     */
    private fun switchToSingleDay() {
        // If start date is filled, prefill single date with start date
        val startDateText = binding.dateTimeSectionLayout.textViewStartDate.editText?.text.toString()
        // An empty start date leaves the single-day date as it is.
        if (startDateText.isNotEmpty()) {
            binding.dateTimeSectionLayout.textViewDate.editText?.setText(startDateText)
        }

        // Empty multi days fields
        clearMultiDayDates()

        // Show single day fields
        ViewUtils.show(binding.dateTimeSectionLayout.singleDayEventGroup)

        // Hide multi day fields
        ViewUtils.hide(binding.dateTimeSectionLayout.multipleDaysEventGroup)
    }

    /**
     * Captures the single date before clearSingleDayFields empties it. That one date fills both
     * ends of the range, so the result is a one-day range.
     */
    private fun switchToMultipleDays() {
        // If single date is filled, prefill start and end dates with single date
        val singleDateText = binding.dateTimeSectionLayout.textViewDate.editText?.text.toString()
        // With no single date set, the range fields keep whatever text they already hold.
        if (singleDateText.isNotEmpty()) {
            binding.dateTimeSectionLayout.textViewStartDate.editText?.setText(singleDateText)
            binding.dateTimeSectionLayout.textViewEndDate.editText?.setText(singleDateText)
        }

        // Empty single day fields
        clearSingleDayFields()

        // Hide single day fields
        ViewUtils.hide(binding.dateTimeSectionLayout.singleDayEventGroup)

        // Show multi day fields
        ViewUtils.show(binding.dateTimeSectionLayout.multipleDaysEventGroup)
    }

    /**
     * A checked toggle shows the multi-day fields; an unchecked one shows the single-day fields.
     */
    private fun onSingleDayToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            switchToMultipleDays()
        } else {
            switchToSingleDay()
        }
    }

    /**
     * Showing the capacity field also focuses it, so the user can type right away.
     */
    private fun onCapacityToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            ViewUtils.show(getAdvancedSettings().textViewCapacity)
            getAdvancedSettings().textViewCapacity.requestFocus()
        } else {
            // Hiding the field also clears its text, so populateMessage cannot pick up an old
            // capacity.
            ViewUtils.hide(getAdvancedSettings().textViewCapacity)
            getAdvancedSettings().textViewCapacity.editText?.setText("")
        }
    }

    /**
     * The event date and event time are shown and hidden together, so buildForm can test the
     * date's visibility for both.
     */
    private fun onEventDateTimeToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            ViewUtils.show(getAdvancedSettings().textViewEventDate)
            ViewUtils.show(getAdvancedSettings().textViewEventTime)
        } else {
            ViewUtils.hide(getAdvancedSettings().textViewEventDate)
            ViewUtils.hide(getAdvancedSettings().textViewEventTime)

            // Both texts are cleared so populateMessage finds them empty and leaves closeDate
            // null.
            getAdvancedSettings().textViewEventDate.editText?.setText("")

            getAdvancedSettings().textViewEventTime.editText?.setText("")
        }
    }

    /**
     * The registration switch's state is passed on to updateAdvancedFields.
     */
    private fun onAdvancedSettingsToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        updateAdvancedFields(isChecked)
    }

    /**
     * Acts only while the registration switch itself is visible; when it is hidden, nothing here
     * changes.
     */
    private fun updateAdvancedFields(isChecked: Boolean) {
        val canRegister = getAdvancedSettings().canRegisterLabel.visibility == View.VISIBLE
        // Turning registration on brings back the sub-fields whose own toggles are still checked,
        // so their earlier choices are kept.
        if (isChecked && canRegister) {
            ViewUtils.show(getAdvancedSettings().settingsSignUpEvents)
            if (getAdvancedSettings().eventDateTimeLabel.isChecked) {
                ViewUtils.show(getAdvancedSettings().textViewEventDate)
                ViewUtils.show(getAdvancedSettings().textViewEventTime)
            }
            if (getAdvancedSettings().capacityLabel.isChecked) {
                ViewUtils.show(getAdvancedSettings().textViewCapacity)
            }
        } else if (!isChecked && canRegister) {
            // Turning registration off hides the sub-fields but does not clear their text.
            ViewUtils.hide(getAdvancedSettings().settingsSignUpEvents)
            ViewUtils.hide(getAdvancedSettings().textViewCapacity)
            ViewUtils.hide(getAdvancedSettings().textViewEventDate)
            ViewUtils.hide(getAdvancedSettings().textViewEventTime)
        }
    }

    /**
     * Handle date selection for single day date picker field
     */
    private fun openSingleDayDatePicker(v: View?) {
        // The !! throws if the layout has no EditText.
        val datePickerField: EditText = binding.dateTimeSectionLayout.textViewDate.editText!!

        // Determine the default date for picker open
        val defaultDateText = datePickerField.text.toString()
        // A blank field opens the picker on today's date; otherwise the picker reopens on the
        // stored date.
        val defaultDate: LocalDate = if (defaultDateText.isBlank()) {
            LocalDate.now()
        } else {
            LocalDate.parse(defaultDateText, DateTimeHelper.shortDateFormatter)
        }

        // DatePickerDialog counts months from zero, so the callback adds 1 and the initial value
        // subtracts 1. For example, a month index of 0 becomes January.
        val dialog = DatePickerDialog(
            requireContext(),
            { view: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                val date = LocalDate.of(year, month + 1, dayOfMonth)
                // The chosen date is stored in the same short format that populateMessage and
                // later picker openings parse.
                val dateText: String = DateTimeHelper.shortDateFormatter.format(date)
                binding.dateTimeSectionLayout.textViewDate.editText!!.setText(dateText)
            }, defaultDate.year, defaultDate.monthValue - 1, defaultDate.dayOfMonth
        )

        // Using the current time as the minimum blocks earlier days in the picker; today can still
        // be chosen.
        dialog.datePicker.minDate = System.currentTimeMillis()
        dialog.show()
    }

    /**
     * Handle date selection for start date picker field.
     * Configure the min date (current date) so users cannot select dates in the past.
     * Note: This field only exists when using multi-day events.
     */
    private fun onStartDateClick(v: View?) {
        // Delegates to openStartDatePicker.
        openStartDatePicker()
    }

    /**
     * Works the same way as the single-day picker: it opens on the stored start date or on today.
     */
    private fun openStartDatePicker() {
        val datePickerField: EditText = binding.dateTimeSectionLayout.textViewStartDate.editText!!

        // Determine the default date for picker open
        val defaultDateText = datePickerField.text.toString()
        val defaultDate: LocalDate = if (defaultDateText.isBlank()) {
            LocalDate.now()
        } else {
            LocalDate.parse(defaultDateText, DateTimeHelper.shortDateFormatter)
        }

        val dialog = DatePickerDialog(
            requireContext(),
            { view: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                run {
                    // The new start date is written first, and then the end date is checked
                    // against it.
                    val date: LocalDate = LocalDate.of(year, month + 1, dayOfMonth)
                    val dateText: String = date.format(DateTimeHelper.shortDateFormatter)
                    binding.dateTimeSectionLayout.textViewStartDate.editText!!.setText(dateText)
                    val currentEndText = binding.dateTimeSectionLayout.textViewEndDate.editText!!.text.toString()
                    // An end date before the new start is cleared, while an equal end date is
                    // kept. For example, with an end of D+1, picking D+3 clears the end and
                    // picking D+1 keeps it.
                    if (currentEndText.isNotEmpty() && LocalDate.parse(currentEndText, DateTimeHelper.shortDateFormatter).isBefore(date)) {
                        binding.dateTimeSectionLayout.textViewEndDate.editText!!.setText("")
                    }
                }


            }, defaultDate.year, defaultDate.monthValue - 1, defaultDate.dayOfMonth
        )

        // Past days cannot be chosen as a start date.
        dialog.datePicker.minDate = System.currentTimeMillis()
        dialog.show()
    }

    /**
     * Handle date selection for end date picker field
     * Note: This field only exists when using multi-day events.
     */
    private fun onEndDateClick(v: View?) {
        // Delegates to openEndDatePicker.
        openEndDatePicker()
    }

    private fun openEndDatePicker() {
        // A blank start date counts as today, so the end date's lower limit never falls before
        // today.
        val startDateText = binding.dateTimeSectionLayout.textViewStartDate.editText!!.text.toString()
        val startDate: LocalDate = if (startDateText.isBlank()) LocalDate.now() else LocalDate.parse(startDateText, DateTimeHelper.shortDateFormatter)

        // Determine the default date for picker open
        val endDateText = binding.dateTimeSectionLayout.textViewEndDate.editText!!.text.toString()
        // The picker opens on the stored end date, or on today when none is set.
        val endDate: LocalDate = if (endDateText.isBlank()) LocalDate.now() else LocalDate.parse(endDateText, DateTimeHelper.shortDateFormatter)
        val dialog: DatePickerDialog = DatePickerDialog(
            requireContext(),
            { view: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                val date: LocalDate = LocalDate.of(year, month + 1, dayOfMonth)
                val dateText: String = date.format(DateTimeHelper.shortDateFormatter)
                binding.dateTimeSectionLayout.textViewEndDate.editText!!.setText(
                    dateText
                )
            }, endDate.year, endDate.monthValue - 1, endDate.dayOfMonth
        )
        // The minimum is the start date converted to epoch milliseconds by DateTimeHelper, so an
        // end date before the start cannot be picked.
        dialog.datePicker.minDate = with(DateTimeHelper) { startDate.toEpochMillis() }
        dialog.show()
    }

    /**
     * Handle time selection for start time picker.
     * Configure it to select current time if it is empty.
     */
    private fun onStartTimeClick(v: View?) {
        // false selects the start-time field.
        openStartOrEndTimePicker(false)
    }

    /**
     * Handle time selection for End time picker.
     *
     */
    private fun onEndTimeClick(v: View?) {
        // true selects the end-time field.
        openStartOrEndTimePicker(true)
    }

    /**
     * Open a time picker for the start or the end time.
     * An end time that is not after the start time, or a start time that is not before the end
     * time, is rejected.
     */
    private fun openStartOrEndTimePicker(isEndTime: Boolean) {
        // Both texts are read once, when the dialog opens, and the callback checks against these
        // captured values.
        val startTimeText = binding.dateTimeSectionLayout.textViewStartTime.editText!!.text.toString()
        val endTimeText = binding.dateTimeSectionLayout.textViewTimeTill.editText!!.text.toString()

        // If the start time field is empty, default to current time. If not, use selected time
        val startTime: LocalTime = if (startTimeText.isNotEmpty()) LocalTime.parse(startTimeText, DateTimeHelper.shortTimeFormatter) else LocalTime.now()

        // If end time is empty, start from start time, plus 1 minute when a start time is set
        // Otherwise, use selected time
        val endTime: LocalTime = if (endTimeText.isNotEmpty()) LocalTime.parse(endTimeText, DateTimeHelper.shortTimeFormatter) else if (startTimeText.isEmpty()) startTime else startTime.plusMinutes(1)
        // The dialog opens on the time of whichever field is being edited.
        val pickerTime = if (isEndTime) endTime else startTime

        val dialog = TimePickerDialog(
            context, { view: TimePicker, hourOfDay: Int, minute: Int ->
                val hasStartTime = startTimeText.isNotEmpty()
                // This holds the picked time for either field, despite its name.
                val endTime = LocalTime.of(hourOfDay, minute)
                // Rejects an end time that is not later than the start, or a start time that is
                // not earlier than the end. For example, with a start of 10:15, an end of 10:15 is
                // rejected and 10:16 is accepted.
                if ((isEndTime && hasStartTime && (hourOfDay < startTime.getHour() || hourOfDay == startTime.getHour() && minute <= startTime.getMinute())) ||
                    (!isEndTime && endTimeText.isNotEmpty() && !endTime.isBefore(LocalTime.parse(endTimeText, DateTimeHelper.shortTimeFormatter)))) {
                    // Both kinds of rejection show the same message, anchored to the start-time
                    // field, and leave both fields unchanged.
                    Snackbar.make(binding.dateTimeSectionLayout.textViewStartTime, R.string.end_time_error_message, Snackbar.LENGTH_LONG).show()
                } else {
                    // Only the field being edited is written.
                    val editText = if (isEndTime) binding.dateTimeSectionLayout.textViewTimeTill.editText else binding.dateTimeSectionLayout.textViewStartTime.editText
                    editText!!.setText(
                        endTime.format(DateTimeHelper.shortTimeFormatter)
                    )
                }
            }, pickerTime.hour, pickerTime.minute, DateFormat.is24HourFormat(context)
        )

        // The 24-hour setting follows the device preference read through
        // DateFormat.is24HourFormat.
        dialog.show()
    }


    /**
     * Unlike the event's own date pickers, this one sets no minimum date, so past days can be
     * chosen.
     */
    private fun openEventDatePicker() {
        val datePickerField = binding.advancedSettings.textViewEventDate
        val defaultDateText = datePickerField.editText!!.text.toString()
        val defaultDate: LocalDate = if (defaultDateText.isBlank()) LocalDate.now() else LocalDate.parse(defaultDateText, DateTimeHelper.shortDateFormatter)

        val dialog = DatePickerDialog(
            requireContext(), { view: DatePicker?, year: Int, month: Int, day: Int ->
                val date: LocalDate = LocalDate.of(year, month + 1, day)
                val dateStr: String = date.format(DateTimeHelper.shortDateFormatter)
                binding.advancedSettings.textViewEventDate.editText!!.setText(dateStr)
            },
            defaultDate.year, defaultDate.monthValue - 1, defaultDate.dayOfMonth
        )

        dialog.show()
    }

    /**
     * Delegates to openEventDatePicker.
     */
    private fun onEventDateClick(v: View?) {
        openEventDatePicker()
    }

    /**
     * Delegates to openEventTimePicker.
     */
    private fun onEventTimeClick(v: View?) {
        openEventTimePicker()
    }

    private fun openEventTimePicker() {
        val timePickerfield = binding.advancedSettings.textViewEventTime
        // A blank field opens the picker at midnight, which is LocalTime.MIN, rather than at the
        // current time.
        val defaultTime = if (timePickerfield.editText!!.text.toString().isBlank()) LocalTime.MIN else LocalTime.parse(
            binding.advancedSettings.textViewEventTime.editText!!.text.toString(), DateTimeHelper.shortTimeFormatter
        )

        val dialog = TimePickerDialog(
            context, { view: TimePicker?, selectedHour: Int, selectedMinute: Int ->
                val time = LocalTime.of(selectedHour, selectedMinute)
                // The picked time is stored in the short time format that populateMessage parses.
                binding.advancedSettings.textViewEventTime.editText!!.setText(time.format(DateTimeHelper.shortTimeFormatter))

            }, defaultTime.hour, defaultTime.minute,
            DateFormat.is24HourFormat(context)
        )

        dialog.show()
    }

    /**
     * The rules are rebuilt on every call, so they follow whatever is visible at that moment.
     */
    override fun validate(listener: Validator.ValidationListener) {
        val validator = FormValidator.create(this) { buildForm(this@EventEditFragment, this) }
        // The listener is called only when every collected result succeeds; nothing else is done
        // here when a check fails.
        if (validator.collectResults().isSuccess()) {
            listener.onValidationSucceeded()
        }
    }

    /**
     * Holds the form rules and the touch handler, which receive the fragment as an explicit
     * parameter.
     */
    companion object {
        /**
         * Configure validation
         *
         * @param eventEditFragment The fragment
         * @param builder A form builder
         */
        private fun buildForm(eventEditFragment: EventEditFragment, builder: FormBuilder) {
            // Title, content, location and video URL are always checked, whatever the mode or
            // toggles.
            builder.addTextInputLayout(eventEditFragment.binding.titleSectionLayout.editTextMessagTitle, ::applyTitleRules)
            builder.addTextInputLayout(eventEditFragment.binding.titleSectionLayout.editTextMessagContent, ::applyContentRules)
            builder.addTextInputLayout(eventEditFragment.binding.locationSectionLayout.editTextLocation, ::applyLocationRules)
            builder.addTextInputLayout(eventEditFragment.binding.editTextVideoUrl, ::applyVideoUrlRules)

            // Multiple days inputs
            if (eventEditFragment.binding.dateTimeSectionLayout.multipleDaysEventGroup.visibility == View.VISIBLE) {
                builder.addTextInputLayout(eventEditFragment.binding.dateTimeSectionLayout.textViewStartDate, ::applyStartDateRules)
                builder.addTextInputLayout(eventEditFragment.binding.dateTimeSectionLayout.textViewEndDate, ::applyEndDateRules)
            }

            // Same day inputs
            if (eventEditFragment.binding.dateTimeSectionLayout.singleDayEventGroup.visibility == View.VISIBLE) {
                builder.addTextInputLayout(eventEditFragment.binding.dateTimeSectionLayout.textViewDate, ::applySingleDateRules)
                builder.addTextInputLayout(eventEditFragment.binding.dateTimeSectionLayout.textViewStartTime, ::applyStartTimeRules)
                builder.addTextInputLayout(eventEditFragment.binding.dateTimeSectionLayout.textViewTimeTill, ::applyEndTimeRules)
            }

            // Advanced settings
            if (eventEditFragment.binding.advancedSettings.textViewCapacity.visibility == View.VISIBLE) {
                builder.addTextInputLayout(eventEditFragment.binding.advancedSettings.textViewCapacity, ::applyCapacityRules)
            }

            // The event time is added under the event date's visibility, which relies on the two
            // fields always being shown and hidden together.
            if (eventEditFragment.binding.advancedSettings.textViewEventDate.visibility == View.VISIBLE) {
                builder.addTextInputLayout(eventEditFragment.binding.advancedSettings.textViewEventDate, ::applyEventDateRules)
                builder.addTextInputLayout(eventEditFragment.binding.advancedSettings.textViewEventTime, ::applyEventTimeRules)
            }
        }

        /**
         * The title must be non-empty and from 1 to 100 characters long.
         */
        private fun applyTitleRules(builder: InputLayoutBuilder) {
            builder.isNotEmpty().setTextRes(R.string.form_validation_not_empty)
            builder.length().atLeast(1).atMost(100).setTextRes(R.string.form_validation_size_not_valid)
        }

        /**
         * The content is required and may have up to 10000 characters.
         */
        private fun applyContentRules(builder: InputLayoutBuilder) {
            builder.isNotEmpty().setTextRes(R.string.form_validation_not_empty)
            builder.length().atLeast(1).atMost(10000).setTextRes(R.string.form_validation_size_not_valid)
        }

        /**
         * The location is optional, and only its length is limited, to 150 characters.
         */
        private fun applyLocationRules(builder: InputLayoutBuilder) {
            builder.length().atMost(150).setTextRes(R.string.form_validation_size_not_valid)
        }

        /**
         * An empty URL passes; anything else must be a valid URL.
         */
        private fun applyVideoUrlRules(builder: InputLayoutBuilder) {
            builder.isEmptyOr(::applyUrlRule)
        }

        /**
         * Applied only through isEmptyOr when the field is not empty.
         */
        private fun applyUrlRule(builder: InputLayoutBuilder) {
            builder.isUrl().setTextRes(R.string.form_validation_url)
        }

        /**
         * Only presence is checked here; the picker's minimum date enforces the ordering.
         */
        private fun applyStartDateRules(builder: InputLayoutBuilder) {
            builder.isNotEmpty().setTextRes(R.string.form_validation_not_empty)
        }

        /**
         * The end date is required, and the picker keeps it on or after the start date.
         */
        private fun applyEndDateRules(builder: InputLayoutBuilder) {
            builder.isNotEmpty().setTextRes(R.string.form_validation_not_empty)
        }

        /**
         * The single date must be present, or populateMessage cannot parse it.
         */
        private fun applySingleDateRules(builder: InputLayoutBuilder) {
            builder.isNotEmpty().setTextRes(R.string.form_validation_not_empty)
        }

        /**
         * The start time must be present to build the start instant.
         */
        private fun applyStartTimeRules(builder: InputLayoutBuilder) {
            builder.isNotEmpty().setTextRes(R.string.form_validation_not_empty)
        }

        /**
         * The end time must be present; its order against the start is enforced only by the
         * picker.
         */
        private fun applyEndTimeRules(builder: InputLayoutBuilder) {
            builder.isNotEmpty().setTextRes(R.string.form_validation_not_empty)
        }

        /**
         * Capacity must be non-empty and a number of at least 0, and both rules report the same
         * message resource.
         */
        private fun applyCapacityRules(builder: InputLayoutBuilder) {
            builder.isNotEmpty().setTextRes(2132017508)
            builder.isNumber().atLeast(0L).setTextRes(2132017508)
        }

        /**
         * When shown, the event date is required.
         */
        private fun applyEventDateRules(builder: InputLayoutBuilder) {
            builder.isNotEmpty().setTextRes(R.string.form_validation_not_empty)
        }

        /**
         * When shown, the event time is required, so a visible section produces both parts of the
         * close date.
         */
        private fun applyEventTimeRules(builder: InputLayoutBuilder) {
            builder.isNotEmpty().setTextRes(R.string.form_validation_not_empty)
        }


        /**
         * Handle OnTouch events on the ScrollView in order to clear the EditText focus and hide the keyboard.
         */
        private fun hideKeyboardOnTouch(eventEditFragment: EventEditFragment, v: View?, event: MotionEvent): Boolean {
            // Acts only when the content field has focus; for other fields the touch passes
            // through unchanged.
            if (eventEditFragment.binding.titleSectionLayout.contentEditText.isFocused) {
                eventEditFragment.binding.titleSectionLayout.contentEditText.clearFocus()
                // v!! throws if the listener is given a null view.
                ClickableSpanHelper.hideKeyboard(v!!)
            }

            // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
            return false
        }
    }
}
