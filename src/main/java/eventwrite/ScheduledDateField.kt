/*
 * Connects the schedule dialog to a nullable date field. The dialog starts from the stored time,
 * and dismissing it sets flag to false. Choosing a date stores it in the field, and onChange runs
 * only if isChecked returns true at that moment.
 */
package eventwrite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.warning.WarningFormFields
import formvalidator.compose.FormFieldScope
import java.time.LocalDateTime

class ScheduledDateField(
    private val flag: MutableState<Boolean>,
    private val isChecked: () -> Boolean,
    private val onChange: () -> Unit
) {
    @Composable
    fun Content(field: FormFieldScope<WarningFormFields, LocalDateTime?>) {
        // A null value is passed to the dialog as is.
        val value = field.value.value
        ScheduleMessageDialog(
            time = value,
            onDismiss = { resetFlag(flag) },
            onScheduleAction = { onDateChanged(field, isChecked, onChange, it) }
        )
    }

    private fun resetFlag(flag: MutableState<Boolean>) {
        flag.value = false
    }

    private fun onDateChanged(
        field: FormFieldScope<WarningFormFields, LocalDateTime?>,
        isChecked: () -> Boolean,
        onChange: () -> Unit,
        newDate: LocalDateTime
    ) {
        // The date is stored whatever isChecked returns; only the onChange call depends on it.
        field.updateValue(newDate)
        if (isChecked()) onChange()
    }
}
