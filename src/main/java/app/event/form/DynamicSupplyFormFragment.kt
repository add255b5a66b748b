/*
 * A fragment that collects a dynamic supply's title, content, date and time range and up to three
 * tags, then copies them into the message. `onViewCreated` wires click listeners on the date and
 * time fields, which open pickers. The pickers write formatted text back into those fields. Later,
 * `validate` checks that text with a vvalidator form, and `populateMessage` parses it back into
 * `LocalDate`/`LocalTime` values. `DateTimeHelper`'s short formatters are the only contract
 * between the pickers and the parsers.
 */
package app.event.form

import com.ixretec.ixretec.ui.message_write.MessageWriteFragment
import com.afollestad.vvalidator.field.input.InputLayoutField
import com.afollestad.vvalidator.form.Form
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.DynamicSupply
import com.google.android.material.snackbar.Snackbar
import com.mobsandgeeks.saripaar.Validator
import com.ixretec.ixretec.databinding.AdvancedSettingsView
import databinding.FormBinding
import com.ixretec.ixretec.databinding.SummaryLineView
import app.datetime.DateTimeHelper
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.LinkedList
import com.afollestad.vvalidator.form

/**
 * Every date and time field holds text in `DateTimeHelper`'s short formats. The pickers write them
 * and `populateMessage` reads them, so changing one formatter affects both sides.
 */
class DynamicSupplyFormFragment : Hilt_DynamicSupplyFormFragment(R.layout.form) {

    /** The base's binding, under the getter name this form reads it by (the Java base in between hides the base's own). */
    private fun DynamicSupplyFormFragment.getBinding(): FormBinding = binding

    /**
     * Registers one rule set per field on the given form: title, content, both dates and the three
     * tags. The time fields get no rules, so they may stay empty.
     */
    private fun buildValidationForm(fragment: DynamicSupplyFormFragment, form: Form) {
        form.inputLayout(fragment.getBinding().messageFields.editTextMessagTitle) { buildTitleRules() }
        form.inputLayout(fragment.getBinding().messageFields.editTextMessagContent) { buildContentRules() }
        form.inputLayout(fragment.getBinding().supplyFields.textViewDateFrom) { buildFromDateRules() }
        form.inputLayout(fragment.getBinding().supplyFields.textViewDateTill) { buildTillDateRules() }
        form.inputLayout(fragment.getBinding().supplyFields.editTextTag1) { buildTag1Rules() }
        form.inputLayout(fragment.getBinding().supplyFields.editTextTag2) { buildTag2Rules() }
        form.inputLayout(fragment.getBinding().supplyFields.editTextTag3) { buildTag3Rules() }
    }

    /**
     * The title must be non-empty and at most 100 characters. The `atLeast(1)` bound overlaps with
     * `isNotEmpty`, but each rule reports its own message.
     */
    private fun InputLayoutField.buildTitleRules() {
        isNotEmpty().description(R.string.validation_mandatory)
        length().atLeast(1).atMost(100).description(R.string.validation_length)
    }

    /**
     * The content must be non-empty and at most 10000 characters.
     */
    private fun InputLayoutField.buildContentRules() {
        isNotEmpty().description(R.string.validation_mandatory)
        length().atLeast(1).atMost(10000).description(R.string.validation_length)
    }

    /**
     * Requiring the from date matters because `populateMessage` parses it unconditionally and
     * would throw on empty text.
     */
    private fun InputLayoutField.buildFromDateRules() {
        isNotEmpty().description(R.string.validation_mandatory)
    }

    /**
     * Requiring the till date matters for the same reason: `populateMessage` parses the end date
     * unconditionally.
     */
    private fun InputLayoutField.buildTillDateRules() {
        isNotEmpty().description(R.string.validation_mandatory)
    }

    /**
     * Tags are optional. An empty tag passes, and a non-empty one may have at most 60 characters.
     */
    private fun InputLayoutField.buildTag1Rules() {
        isEmptyOr { buildTag1LengthRule() }
    }

    private fun InputLayoutField.buildTag1LengthRule() {
        length().atMost(60).description(R.string.validation_length)
    }

    private fun InputLayoutField.buildTag2Rules() {
        isEmptyOr { buildTag2LengthRule() }
    }

    private fun InputLayoutField.buildTag2LengthRule() {
        length().atMost(60).description(R.string.validation_length)
    }

    private fun InputLayoutField.buildTag3Rules() {
        isEmptyOr { buildTag3LengthRule() }
    }

    private fun InputLayoutField.buildTag3LengthRule() {
        length().atMost(60).description(R.string.validation_length)
    }

    /**
     * Opens a date picker preset to the current from date, or to today when the field is blank.
     * The choice is written back by `onFromDateSet`.
     */
    private fun showFromDatePicker() {
        val fromDateEdit = getBinding().supplyFields.textViewDateFrom.editText
        val fromDateText = fromDateEdit?.text.toString()

        val fromDate: LocalDate

        // If the user has already set a date, then use that as the default,
        // otherwise use NOW.
        fromDate = if (!fromDateText.isBlank()) {
            // Text in the field is assumed to be in the short date format, since only
            // `onFromDateSet` writes it there.
            LocalDate.parse(fromDateText, DateTimeHelper.shortDateFormatter)
        } else {
            LocalDate.now()
        }

        // `DatePickerDialog` takes a 0-based month, so March (`monthValue` 3) is passed as 2.
        val datePickerDialog = DatePickerDialog(requireContext(),
        { view, year, monthOfYear, dayOfMonth -> onFromDateSet(this, view, year, monthOfYear, dayOfMonth) },
            fromDate.year,
            fromDate.monthValue - 1,
            fromDate.dayOfMonth)

        // Days before today cannot be picked, so the start never lies in the past.
        datePickerDialog.datePicker.setMinDate(System.currentTimeMillis())
        datePickerDialog.show()
    }

    /**
     * Converts the picker's 0-based month back and stores the date as short-format text. The
     * `view` argument is unused.
     */
    private fun onFromDateSet(fragment: DynamicSupplyFormFragment, view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val fromDateEdit = fragment.getBinding().supplyFields.textViewDateFrom.editText
        // Don't forget months are 0 indexed, so we add 1 here.
        val fromDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
        fromDateEdit!!.setText(fromDate.format(DateTimeHelper.shortDateFormatter))
    }

    /**
     * Opens the till date picker, preset to the current till date or today. Days before the from
     * date, or before today when no from date is set, are blocked.
     */
    private fun showTillDatePicker() {
        val fromDateText = getBinding().supplyFields.textViewDateFrom.editText?.text.toString()

        // `isNotEmpty` is used here rather than `isBlank`, so whitespace-only text would reach
        // `parse`. The fields are only filled by pickers, however.
        val fromDate: LocalDate = if (fromDateText.isNotEmpty()) {
            LocalDate.parse(fromDateText, DateTimeHelper.shortDateFormatter)
        } else {
            LocalDate.now()
        }

        val tillDateText = getBinding().supplyFields.textViewDateTill.editText?.text.toString()
        val tillDate = if(tillDateText.isNotEmpty()){
            LocalDate.parse(tillDateText, DateTimeHelper.shortDateFormatter)
        }else{
            LocalDate.now()
        }

        val datePickerDialog = DatePickerDialog(requireContext(), { view, year, monthOfYear, dayOfMonth ->
                onTillDateSet(this, view, year, monthOfYear, dayOfMonth)
            },
            tillDate.year,
            tillDate.monthValue - 1,
            tillDate.dayOfMonth
        )

        // Uses the from date, converted by `DateTimeHelper`, as the earliest selectable till day,
        // so the range cannot end before it starts.
        datePickerDialog.datePicker.setMinDate(with(DateTimeHelper) { fromDate.toEpochMillis() })
        datePickerDialog.show()
    }

    /**
     * Mirrors `onFromDateSet` for the till field, again adding 1 to the 0-based month.
     */
    private fun onTillDateSet(fragment: DynamicSupplyFormFragment, view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val tillDateEdit = fragment.getBinding().supplyFields.textViewDateTill.editText
        // Don't forget months are 0 indexed, so we add 1 here.
        val tillDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
        tillDateEdit!!.setText(tillDate.format(DateTimeHelper.shortDateFormatter))
    }

    /**
     * Shared by both time fields. `isEndTime` selects the till field, both for the preset time and
     * for where `onTimeSet` writes the result.
     */
    private fun showTimePicker(isEndTime: Boolean){
        val fromTimeText = getBinding().supplyFields.textViewTimeFrom.editText?.text.toString()
        val tillTimeText = getBinding().supplyFields.textViewTimeTill.editText?.text.toString()
        val fromDateText = getBinding().supplyFields.textViewDateFrom.editText?.text.toString()
        val tillDateText = getBinding().supplyFields.textViewDateTill.editText?.text.toString()
        // `refTime` is the from time, or now if none is set. It is both the start preset and the
        // lower bound checked later.
        val refTime: LocalTime = if (fromTimeText.isNotEmpty()) LocalTime.parse(fromTimeText, DateTimeHelper.shortTimeFormatter) else
            LocalTime.now()
        // Sets the end preset. An existing till time wins. Otherwise it is one minute after a set
        // from time, e.g. from 09:15 opens at 09:16. With no from time, it is now. `plusMinutes`
        // wraps, so 23:59 gives 00:00.
        val currentTime: LocalTime = when {
            tillTimeText.isNotEmpty() -> LocalTime.parse(tillTimeText, DateTimeHelper.shortTimeFormatter)
            fromTimeText.isEmpty() -> refTime
            else -> refTime.plusMinutes(1)
        }

        // The field texts are captured here, when the dialog opens, and handed to `onTimeSet`.
        // Edits made while the dialog is open are not seen.
        val mTimePicker = TimePickerDialog(
            context,
            { view, hour, minute -> onTimeSet(isEndTime, fromDateText, tillDateText, fromTimeText, refTime, this, view, hour, minute) },
            if (isEndTime) currentTime.hour else refTime.hour,
            if (isEndTime) currentTime.minute else refTime.minute,

            // This format flag will cause the time picker to use 24 hour on locales that expect that.
            // Of course, it also uses 12 hour on locales that expect that.
            DateFormat.is24HourFormat(context)
        )

        mTimePicker.show()
    }

    /**
     * Either rejects the chosen time with a snackbar or writes it as short-format text into the
     * from or till time field.
     */
    private fun onTimeSet(isEndTime: Boolean, fromDateText: String, tillDateText: String, fromTimeText: String, refTime: LocalTime, fragment: DynamicSupplyFormFragment,  view: TimePicker, hour: Int, minute: Int){
        // Rejects an end time that is not after the start, but only on the same date with a from
        // time set. For example, from 10:30: picking 10:30 or 10:15 is refused, while 10:31 is
        // accepted. On different dates any end time is allowed.
        if (isEndTime && fromDateText == tillDateText &&
            fromTimeText.isNotEmpty() && (hour < refTime.hour || hour == refTime.hour && minute <= refTime.minute)) {

            // The field being edited is left unchanged, so the previous end time, if any, remains.
            Snackbar.make(fragment.getBinding().supplyFields.textViewTimeFrom, R.string.snack_msg_time, 0).show()
        }else{
            val timeEdit = if (isEndTime) fragment.getBinding().supplyFields.textViewTimeTill.editText else fragment.getBinding().supplyFields.textViewTimeFrom.editText
            val time = LocalTime.of(hour, minute).format(DateTimeHelper.shortTimeFormatter)
            timeEdit!!.setText(time)
        }
    }

    /**
     * Each time field is clickable both on its inner edit text and on its surrounding layout. Both
     * routes open the same picker, so the handlers come in pairs.
     */
    private fun onTillDateClick(fragment: DynamicSupplyFormFragment,  view: View) {
        fragment.showTillDatePicker()
    }

    private fun onTillTimeClick(fragment: DynamicSupplyFormFragment, view: View) {
        fragment.showTimePicker(true)
    }

    private fun onFromDateClick(fragment: DynamicSupplyFormFragment, view: View) {
        fragment.showFromDatePicker()
    }

    private fun onFromTimeClick(fragment: DynamicSupplyFormFragment, view: View) {
        fragment.showTimePicker(false)
    }

    private fun onFromDateFieldClick(fragment: DynamicSupplyFormFragment, view: View) {
        fragment.showFromDatePicker()
    }

    private fun onFromTimeFieldClick(fragment: DynamicSupplyFormFragment, view: View) {
        fragment.showTimePicker(false)
    }

    private fun onTillDateFieldClick(fragment: DynamicSupplyFormFragment, view: View) {
        fragment.showTillDatePicker()
    }

    private fun onTillTimeFieldClick(fragment: DynamicSupplyFormFragment, view: View) {
        fragment.showTimePicker(true)
    }

    /**
     * Must run after `validate` succeeded. The dates are parsed without checks, and the message is
     * cast to `DynamicSupply`, which fails for any other message type.
     */
    override fun populateMessage() {
        super.populateMessage()
        val titleEdit = getBinding().messageFields.editTextMessagTitle.editText
        val title = titleEdit!!.text.toString()
        getMessage().title = title

        // Get the message contents from the form and put them into the message.
        val contentEdit = getBinding().messageFields.editTextMessagContent.editText
        val content = contentEdit!!.text.toString()
        getMessage().content = content

        // Get the start date and time from the form and put into the message.
        val fromDateEdit = getBinding().supplyFields.textViewDateFrom.editText
        val fromDate = fromDateEdit!!.text.toString()
        val fromTimeEdit = getBinding().supplyFields.textViewTimeFrom.editText
        val fromTime = fromTimeEdit!!.text.toString()
        // A missing time means the start of that day. For example, date only gives 00:00 on that
        // date.
        val startDateTime = LocalDate.parse(fromDate, DateTimeHelper.shortDateFormatter)
            .atTime(if (fromTime.isEmpty()) LocalTime.MIDNIGHT else LocalTime.parse(fromTime, DateTimeHelper.shortTimeFormatter))
        // The offset comes from the device's zone rules at that local date-time, so a summer date
        // and a winter date may get different offsets.
        val startDate = startDateTime.atOffset(ZoneId.systemDefault().rules.getOffset(startDateTime))
        (getMessage() as DynamicSupply).startDate = startDate

        // Get the end date and time from the form and put into the message.
        val tillDateEdit = getBinding().supplyFields.textViewDateTill.editText
        val tillDate = tillDateEdit!!.text.toString()
        val tillTimeEdit = getBinding().supplyFields.textViewTimeTill.editText
        val tillTime = tillTimeEdit!!.text.toString()
        // Built the same way as the start: an empty till time becomes midnight, which makes the
        // end the beginning of the till day.
        val endDateTime = LocalDate.parse(tillDate, DateTimeHelper.shortDateFormatter)
            .atTime(if (tillTime.isEmpty()) LocalTime.MIDNIGHT else LocalTime.parse(tillTime, DateTimeHelper.shortTimeFormatter))
        val endDate = endDateTime.atOffset(ZoneId.systemDefault().rules.getOffset(endDateTime))
        (getMessage() as DynamicSupply).endDate = endDate

        // Put the tags from the UI into the tags list
        val tags = LinkedList<String>()
        // Only non-empty tags are kept, in field order. For example, tags "a", "", "c" give ["a",
        // "c"], so list positions do not map to fields.
        if (getBinding().supplyFields.editTextTag1.editText!!.text.toString().isNotEmpty()) {
            tags.add(getBinding().supplyFields.editTextTag1.editText!!.text.toString())
        }
        if (getBinding().supplyFields.editTextTag2.editText!!.text.toString().isNotEmpty()) {
            tags.add(getBinding().supplyFields.editTextTag2.editText!!.text.toString())
        }
        if (getBinding().supplyFields.editTextTag3.editText!!.text.toString().isNotEmpty()) {
            tags.add(getBinding().supplyFields.editTextTag3.editText!!.text.toString())
        }
        (getMessage() as DynamicSupply).tags = tags
    }

    /**
     * Builds a fresh form on each call. The listener hears only about success, while field errors
     * are shown by the form's own rules.
     */
    override fun validate(listener: Validator.ValidationListener) {
        // The explicit fragment reference is needed because `this` inside the lambda is the form
        // being built.
        val sevenVal = form { buildValidationForm(this@DynamicSupplyFormFragment, this) }

        val collector = sevenVal.validate()
        if (collector.success())
            listener.onValidationSucceeded()
    }

    override val advancedSettings: AdvancedSettingsView get() {
        return getBinding().advancedSettings
    }

    override val summaryLine: SummaryLineView get() {
        return getBinding().summaryLine
    }

    /**
     * `attachToParent` is false, so the caller, not the inflater, adds the view to the container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FormBinding {
        return FormBinding.inflate(inflater, container, false)
    }

    /**
     * Strips every plain space from the editable in place. Tabs and other whitespace stay.
     */
    fun removeSpaces(s: Editable?) {
        val str: String = s.toString()
        var strNoSpaces: String = Regex(" ").replace(str, "")
        // Rewriting only when something changed matters: `clear` and `append` fire the text
        // watcher again. The second pass finds no spaces and stops, which ends the loop.
        if (s.toString() != strNoSpaces) {
            s?.clear()
            s?.append(strNoSpaces)
        }
    }

    /**
     * Listeners are attached once the view and its binding exist. The base setup in `super` runs
     * first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        // Both the edit text and its layout get listeners, so a tap on either part of the field
        // opens the picker.
        getBinding().supplyFields.textViewDateTill.editText!!.setOnClickListener { onTillDateClick(this, it) }
        getBinding().supplyFields.textViewTimeTill.editText!!.setOnClickListener { onTillTimeClick(this,  it) }
        getBinding().supplyFields.textViewDateFrom.editText!!.setOnClickListener { onFromDateClick(this, it) }
        getBinding().supplyFields.textViewTimeFrom.editText!!.setOnClickListener { onFromTimeClick(this, it) }
        getBinding().supplyFields.textViewDateFrom.setOnClickListener { onFromDateFieldClick(this, it) }
        getBinding().supplyFields.textViewTimeFrom.setOnClickListener { onFromTimeFieldClick(this, it) }
        getBinding().supplyFields.textViewDateTill.setOnClickListener { onTillDateFieldClick(this, it) }
        getBinding().supplyFields.textViewTimeTill.setOnClickListener { onTillTimeFieldClick(this, it) }
        // Remove spaces automatically from the tags as they are typed.
        getBinding().supplyFields.editTextTag1.editText!!.addTextChangedListener(object : TextWatcher {
            // Called after every change, including pasted text. Spaces therefore never survive in
            // tag 1, which keeps tags single words before the length rule runs.
            override fun afterTextChanged(s: Editable?) {
                removeSpaces(s)
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Same space removal as tag 1, for the second tag field.
        getBinding().supplyFields.editTextTag2.editText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                removeSpaces(s)
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Same space removal again, for the third tag field.
        getBinding().supplyFields.editTextTag3.editText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                removeSpaces(s)
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
