/*
 * Edits a nullable date-time form field through two buttons: the date picker replaces only year,
 * month and day, and the time picker only hour and minute, of the same base value.
 */
package eventwrite

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.datetime.DateTimeHelper
import com.ixretec.ixretec.R
import formvalidator.compose.FormFieldScope
import formvalidator.errorMessage
import java.time.LocalDateTime

/**
 * Picks the date and the time of a form's date-time field with the platform pickers; a field
 * without a value starts from now. The field's first error shows under the two buttons.
 */
@Composable
fun <T> DateTimeComposable(field: FormFieldScope<T, LocalDateTime?>) {
    val context = LocalContext.current
    val value = field.value.value
    // Base for both pickers; an empty field takes the moment of the last composition, so picking
    // only a time yields today's date with that time.
    val current = value ?: LocalDateTime.now()
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // DatePickerDialog counts months from 0, hence the -1 when seeding and the +1 on the
            // way back; the day is set last, so a clamp made by withMonth, such as 31 January
            // moved to February 28, is overwritten by the chosen day.
            OutlinedButton(onClick = {
                DatePickerDialog(context, { _, year, month, day ->
                    field.updateValue(current.withYear(year).withMonth(month + 1).withDayOfMonth(day))
                }, current.year, current.monthValue - 1, current.dayOfMonth).show()
            }) {
                Text(value?.format(DateTimeHelper.shortDateFormatter) ?: stringResource(R.string.date))
            }
            // Uses the device's 12/24-hour setting; seconds and nanoseconds of the base are kept.
            OutlinedButton(onClick = {
                TimePickerDialog(context, { _, hour, minute ->
                    field.updateValue(current.withHour(hour).withMinute(minute))
                }, current.hour, current.minute, DateFormat.is24HourFormat(context)).show()
            }) {
                Text(value?.format(DateTimeHelper.shortTimeFormatter) ?: stringResource(R.string.time))
            }
        }
        field.validation.value.errorMessage()?.let {
            Text(text = it, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }
    }
}
