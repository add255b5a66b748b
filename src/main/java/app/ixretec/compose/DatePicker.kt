/*
 * Shows a date field and, when showTime is set, a time field. Both are read-only text fields that
 * open the platform date and time dialogs and report the combined LocalDateTime through
 * onDateChange. A tap on a field is seen by a collector watching that field's interaction source,
 * and the collector sets a remembered flag. Those flags drive LegacyDatePickerDialog and
 * LegacyTimePickerDialog, and each dialog's dismiss callback resets its own flag. Closing the date
 * dialog opens the time dialog when showTime is set, so the user picks the date and then the time.
 * Any part of the value that is missing falls back to the current date or time.
 */
package app.ixretec.compose

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.format.DateFormat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable
fun DatePicker(
    time: LocalDateTime?,
    minDateMillis: Long? = null,
    showTime: Boolean,
    dateLabelRes: Int? = 2132017447,
    timeLabelRes: Int? = 2132018743,
    onDateChange: (LocalDateTime?) -> Unit,
    dateSupportingText: String? = null,
    timeSupportingText: String? = null,
    enabled: Boolean = true,
    dateStyle: FormatStyle = FormatStyle.SHORT,
    timeStyle: FormatStyle = FormatStyle.SHORT
) {
    // The localized formatters follow the default locale, so the shown text depends on device
    // settings. A null time gives empty text, which also hides both clear icons below.
    val dateFormatter = DateTimeFormatter.ofLocalizedDate(dateStyle)
    val timeFormatter = DateTimeFormatter.ofLocalizedTime(timeStyle)
    val formattedDate = time?.format(dateFormatter) ?: ""
    val formattedTime = time?.format(timeFormatter) ?: ""
    // Remembered so the same source survives recomposition; the LaunchedEffect below is keyed on
    // it, so a new instance would restart the collector.
    val dateInteractionSource = remember {
        MutableInteractionSource()
    }
    val timeInteractionSource = remember {
        MutableInteractionSource()
    }
    val focusManager = LocalFocusManager.current
    // These flags are shared by the collectors, which set them to true, and the dismiss callbacks,
    // which set them back to false.
    val showDateDialog = remember { mutableStateOf(false) }
    val showTimeDialog = remember { mutableStateOf(false) }
    // This runs while the composable stays composed and turns each completed press on the date
    // field into a request to open the dialog.
    LaunchedEffect(dateInteractionSource) {
        dateInteractionSource.interactions.collect(
            DatePickerDateCollector(focusManager, showDateDialog)
        )
    }
    LaunchedEffect(timeInteractionSource) {
        timeInteractionSource.interactions.collect(
            DatePickerTimeCollector(focusManager, showTimeDialog)
        )
    }
    val isDateOpen = showDateDialog.value
    val date = (time?.toLocalDate()) ?: LocalDate.now()
    // Picking a date keeps the existing time of day. If time is null and the clock reads 14:05,
    // the picked date is combined with the current time, 14:05 plus its seconds.
    val onDateConfirm = { newDate: LocalDate ->
        onDateChange(LocalDateTime.of(newDate, time?.toLocalTime() ?: LocalTime.now()))
    }
    // Closing the date dialog moves on to the time dialog when the time is shown.
    val onDateDismiss = {
        showDateDialog.value = false
        if (showTime) {
            showTimeDialog.value = true
        }
    }
    // Confirming in the platform dialog also dismisses it, so onDateDismiss runs after
    // onDateConfirm and the time dialog follows either way.
    LegacyDatePickerDialog(isDateOpen, minDateMillis, date, onDateConfirm, onDateDismiss)
    val isTimeOpen = showTimeDialog.value
    val localTime = time?.toLocalTime()
    // Picking a time keeps the existing date, or uses today's date when there is none. Because
    // LocalTime.of takes only hour and minute, seconds become zero.
    val onTimeConfirm = { newTime: LocalTime ->
        onDateChange(LocalDateTime.of(time?.toLocalDate() ?: LocalDate.now(), newTime))
    }
    val onTimeDismiss = { showTimeDialog.value = false }
    LegacyTimePickerDialog(isTimeOpen, localTime, onTimeConfirm, onTimeDismiss)
    Column(
        Modifier.fillMaxWidth()
    ) {
        Row(
            Modifier.fillMaxWidth()
        ) {
            // The field is read-only and onValueChange is empty, so its text comes only from time.
            // It still emits press interactions, which the collector uses.
            OutlinedTextField(
                value = formattedDate,
                onValueChange = {},
                modifier = Modifier.weight(.55f),
                enabled = enabled,
                readOnly = true,
                label = if (dateLabelRes != null) {
                    { Text(stringResource(dateLabelRes)) }
                } else {
                    null
                },
                trailingIcon = {
                    if (formattedDate.isNotEmpty()) {
                        // Clicking this icon passes null and so clears the whole value, time
                        // included.
                        Icon(
                            painter = painterResource(2131231477),
                            contentDescription = "Clear",
                            modifier = Modifier.clickable { onDateChange(null) }
                        )
                    }
                },
                isError = dateSupportingText != null,
                singleLine = true,
                maxLines = 1,
                interactionSource = dateInteractionSource
            )
            // Without this second field, the date field is the only weighted child and takes the
            // whole row.
            if (showTime) {
                OutlinedTextField(
                    value = formattedTime,
                    onValueChange = {},
                    modifier = Modifier
                        .weight(.45f)
                        .padding(start = 8.dp),
                    enabled = enabled,
                    readOnly = true,
                    label = if (timeLabelRes != null) {
                        { Text(stringResource(timeLabelRes)) }
                    } else {
                        null
                    },
                    trailingIcon = {
                        if (formattedTime.isNotEmpty()) {
                            // This icon also passes null, which clears the date as well as the
                            // time.
                            Icon(
                                painter = painterResource(2131231477),
                                contentDescription = "Clear",
                                modifier = Modifier.clickable { onDateChange(null) }
                            )
                        }
                    },
                    isError = timeSupportingText != null,
                    singleLine = true,
                    maxLines = 1,
                    interactionSource = timeInteractionSource
                )
            }
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Only one message is shown; when both are set, the date message wins.
            if (dateSupportingText != null) {
                Text(
                    dateSupportingText,
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.caption
                )
            } else if (timeSupportingText != null) {
                Text(
                    timeSupportingText,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

@Composable
private fun LegacyDatePickerDialog(
    show: Boolean,
    minDate: Long? = null,
    date: LocalDate = LocalDate.now(),
    onDateSelected: (LocalDate) -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    if (show) {
        // Keyed on Unit, so the dialog is built once each time show becomes true. The effect
        // leaves composition when show turns false and launches again on the next opening.
        LaunchedEffect(Unit) {
            val dialog = DatePickerDialog(
                context,
                { _, year, month, dayOfMonth ->
                    // The platform dialog counts months from 0.
                    onDateSelected(LocalDate.of(year, month + 1, dayOfMonth))
                },
                date.year,
                date.monthValue - 1,
                date.dayOfMonth
            )
            // minDate is in epoch milliseconds, as the platform DatePicker expects; when it is
            // null, no lower bound is set.
            minDate?.let { dialog.datePicker.minDate = it }
            // This fires on confirm, cancel and back press alike, so the caller's flag is reset on
            // every path out.
            dialog.setOnDismissListener { onDismiss() }
            dialog.show()
        }
    }
}

@Composable
fun LegacyTimePickerDialog(
    show: Boolean,
    time: LocalTime?,
    onTimeChange: (LocalTime) -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    if (show) {
        LaunchedEffect(Unit) {
            // With no time given, the dialog opens at the current hour and minute.
            val initialTime = time ?: LocalTime.now()
            // The dialog's 12- or 24-hour clock follows the device setting.
            val dialog = TimePickerDialog(
                context,
                { _, hourOfDay, minute -> onTimeChange(LocalTime.of(hourOfDay, minute)) },
                initialTime.hour,
                initialTime.minute,
                DateFormat.is24HourFormat(context)
            )
            dialog.setOnDismissListener { onDismiss() }
            dialog.show()
        }
    }
}
