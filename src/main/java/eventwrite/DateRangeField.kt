/*
 * Renders the event form's date input and keeps a shared MutableState range in step with the form
 * field. On each composition renderDateField copies the field's current value into dateRange. It
 * then shows either a single-day picker with a TimeRangePicker or, when isAllDay is true, a
 * DateRangePicker. Every picker callback writes the new range into dateRange first and then pushes
 * that same stored value to the field, so the state and the field agree after each edit.
 */
package eventwrite

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ixretec.compose.DatePicker
import app.ixretec.compose.InputLabel
import app.ui.warning.DateChoice
import formvalidator.compose.FormFieldScope
import app.ui.warning.EventFormFields as EventWriteData
import java.time.LocalTime

class DateRangeField(
    private val isAllDay: MutableState<Boolean>,
    private val dateRange: MutableState<DateChoice.SelectedDate>
) {

    /**
     * Builds a range on the picked day: with no stored times and time 09:30 it yields 09:30 to
     * 09:31 on that day, while a null pick clears both ends.
     */
    private fun updateStartFromDate(
        time: LocalTime,
        field: FormFieldScope<EventWriteData, DateChoice>,
        state: MutableState<DateChoice.SelectedDate>,
        picked: java.time.LocalDateTime?
    ) {
        val newValue = if (picked != null) {
            // Keeps the times already chosen, falling back to the given time and one minute later
            val timePart = readDateRangeState(state).startDateTime?.toLocalTime() ?: time
            val endTime = readDateRangeState(state).endDateTime?.toLocalTime() ?: time.plusMinutes(1)
            DateChoice.SelectedDate(picked.toLocalDate().atTime(timePart), picked.toLocalDate().atTime(endTime))
        } else {
            DateChoice.SelectedDate(startDateTime = null, endDateTime = null)
        }
        // Writes the state before updating the field, so the field receives exactly the value now
        // stored.
        setDateRange(state, newValue)
        field.updateValue(readDateRangeState(state))
    }

    private fun updateRange(
        field: FormFieldScope<EventWriteData, DateChoice>,
        state: MutableState<DateChoice.SelectedDate>,
        updatedDateRange: DateChoice.SelectedDate
    ) {
        setDateRange(state, updatedDateRange)
        field.updateValue(readDateRangeState(state))
    }

    /**
     * Uses the same write-then-update order as updateRange, here for the all-day range picker's
     * output.
     */
    private fun updateRangeFromPicker(
        field: FormFieldScope<EventWriteData, DateChoice>,
        state: MutableState<DateChoice.SelectedDate>,
        range: DateChoice.SelectedDate
    ) {
        setDateRange(state, range)
        field.updateValue(readDateRangeState(state))
    }

    @Composable
    fun renderDateField(field: FormFieldScope<EventWriteData, DateChoice>) {
        if (!isAllDay.value) {
            Column {
                InputLabel(stringResource(2132017447))
                val currentValue = field.valueAsState().value
                // Narrows the field value to SelectedDate so its start and end times can be read.
                val safeValue = when (currentValue) {
                    is DateChoice.SelectedDate -> currentValue
                }
                // Copies the form value into dateRange during composition, so the pickers below
                // read what the form holds rather than an earlier local edit.
                run {
                    val newValue = DateChoice.SelectedDate(
                        startDateTime = safeValue.startDateTime,
                        endDateTime = safeValue.endDateTime
                    )
                    setDateRange(dateRange, newValue)
                }
                // Truncated to the minute; the remembered callback is rebuilt whenever this minute
                // value or the field changes.
                val defaultStartTime =
                    LocalTime.now().withSecond(0).withNano(0)
                val onDatePicked: (java.time.LocalDateTime?) -> Unit = remember(defaultStartTime, field) {
                    { picked -> updateStartFromDate(defaultStartTime, field, dateRange, picked) }
                }
                // Only the day is chosen here; the times come from TimeRangePicker below.
                DatePicker(
                    selectedDate = readDateRangeState(dateRange).startDateTime,
                    includeTimes = false,
                    label = null,
                    onDateChanged = onDatePicked
                )
            }
            TimeRangePicker(
                dateRange = readDateRangeState(dateRange),
                onTimeRangeChange = remember(field) {
                    { updatedDateRange ->
                        updateRange(field, dateRange, updatedDateRange)
                    }
                },
                validation = field.validationAsState().value
            )
        } else {
            DateRangePicker(
                dateRange = readDateRangeState(dateRange),
                onDateRangeChange =  remember(field) {
                    { range ->
                        updateRangeFromPicker(field, dateRange, range)
                    }
                },
                validation = field.validationAsState().value
            )
        }
    }

    private fun readDateRangeState(state: MutableState<DateChoice.SelectedDate>) = state.value

    private fun setDateRange(state: MutableState<DateChoice.SelectedDate>, range: DateChoice.SelectedDate) {
        state.value = range
    }

}
