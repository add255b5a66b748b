/*
 * Composable renderers for the fields of an event-writing form. Each one takes a FormFieldScope
 * bound to one field of the form data, reads the current value from formField.value.value and
 * writes user changes back through updateValue, so the object itself holds no form state.
 * Validation results are read from formField.validation.value. The vals at the end expose each
 * renderer as a composable lambda value.
 */
package eventwrite

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import app.ixretec.compose.DatePicker
import app.ixretec.compose.FilePickerComponent
import app.ixretec.compose.InputError
import app.ixretec.compose.InputLabel
import app.ixretec.compose.LabeledSwitch
import app.files.SelectedFile
import app.ui.warning.DeadlineChoice
import app.ui.warning.EventFormFields as EventWriteData
import formvalidator.compose.errorMessages as ErrorMessages
import formvalidator.compose.FormFieldScope
import validation.sendStatusMessage as firstMessage

internal object EventWriteSingletons {
    /** Renders the attachments label, the file picker and the field's first validation error. */
    @Composable
    fun EventWriteAttachmentsList(formField: FormFieldScope<EventWriteData, List<SelectedFile>>) {
        InputLabel(stringResource(R.string.warning_notification_attachments))
        // Each pick replaces the field's whole list with the list the picker reports.
        FilePickerComponent(selectedFiles = formField.value.value, onFilesSelected = { formField.updateValue(it) })
        // An error line is drawn only while validation is in an error state. If firstMessage
        // yields null, orEmpty turns it into an empty string.
        if (formField.validation.value.isError) {
            InputError(firstMessage(formField.validation.value).orEmpty())
        }
    }

    /** Renders the deadline toggle and, when a deadline is selected, the date and time picker with its errors. */
    @Composable
    fun EventWriteDeadlinePicker(formField: FormFieldScope<EventWriteData, DeadlineChoice>) {
        // The switch is on exactly when the value is SelectedDeadline. Turning it on stores a
        // SelectedDeadline built with its default argument. Turning it off stores NoDeadline,
        // which drops any date already chosen.
        LabeledSwitch(
            label = stringResource(R.string.warning_notification_deadline),
            checked = formField.value.value is DeadlineChoice.SelectedDeadline,
            onCheckedChange = { formField.updateValue(if (it) DeadlineChoice.SelectedDeadline() else DeadlineChoice.NoDeadline) }
        )
        // The labels, the picker and the errors appear only while a deadline is selected. Toggling
        // the switch off removes them from the composition.
        if (formField.value.value is DeadlineChoice.SelectedDeadline) {
            // The weights split the row 0.55 to 0.45 between the date and time labels, and the
            // time label gets an extra 8 dp start inset.
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(R.string.warning_notification_deadline_date),
                    modifier = Modifier.weight(0.55f),
                    color = colorResource(R.color.input_label),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    text = stringResource(R.string.warning_notification_deadline_time),
                    modifier = Modifier.weight(0.45f).padding(start = 8.dp),
                    color = colorResource(R.color.input_label),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The cast relies on the is-check in the enclosing if. Each change from the picker
            // stores a new SelectedDeadline wrapping the date and time it reports.
            DatePicker(
                selectedDate = (formField.value.value as DeadlineChoice.SelectedDeadline).deadline,
                includeTimes = true,
                onDateChanged = { formField.updateValue(DeadlineChoice.SelectedDeadline(it)) },
            )
            // Unlike the attachments field, there is no isError check here. The validation state
            // goes to ErrorMessages along with the error lambda declared below, which draws text
            // through EventWriteErrorText.
            ErrorMessages(formField.validation.value, error)
        }
    }

    @Composable
    fun EventWriteErrorText(error: String) {
        InputError(error)
    }

    @Composable
    fun EventWriteReminderToggle(formField: FormFieldScope<EventWriteData, Boolean>) {
        // This toggle and the three below it follow one pattern: a switch bound directly to a
        // Boolean field, with every flip written straight back.
        LabeledSwitch(stringResource(R.string.warning_notification_alert_reminder), formField.value.value, { formField.updateValue(it) })
    }

    @Composable
    fun EventWriteNotifyToggle(formField: FormFieldScope<EventWriteData, Boolean>) {
        LabeledSwitch(stringResource(R.string.warning_notification_alert), formField.value.value, { formField.updateValue(it) })
    }

    @Composable
    fun EventWriteAllDayToggle(formField: FormFieldScope<EventWriteData, Boolean>) {
        LabeledSwitch(stringResource(R.string.warning_notification_all_day), formField.value.value, { formField.updateValue(it) })
    }

    @Composable
    fun EventWriteRepeatToggle(formField: FormFieldScope<EventWriteData, Boolean>) {
        LabeledSwitch(stringResource(R.string.warning_notification_repetition), formField.value.value, { formField.updateValue(it) })
    }

    /**
     * Each lambda only forwards its argument to the matching renderer above.
     */
    val attachments: @Composable (FormFieldScope<EventWriteData, List<SelectedFile>>) -> Unit = { EventWriteAttachmentsList(it) }
    val deadline: @Composable (FormFieldScope<EventWriteData, DeadlineChoice>) -> Unit = { EventWriteDeadlinePicker(it) }
    val reminder: @Composable (FormFieldScope<EventWriteData, Boolean>) -> Unit = { EventWriteReminderToggle(it) }
    val notify: @Composable (FormFieldScope<EventWriteData, Boolean>) -> Unit = { EventWriteNotifyToggle(it) }
    val allDay: @Composable (FormFieldScope<EventWriteData, Boolean>) -> Unit = { EventWriteAllDayToggle(it) }
    val repeat: @Composable (FormFieldScope<EventWriteData, Boolean>) -> Unit = { EventWriteRepeatToggle(it) }
    /**
     * The deadline picker hands this lambda to ErrorMessages.
     */
    val error: @Composable (String) -> Unit = { EventWriteErrorText(it) }
}
