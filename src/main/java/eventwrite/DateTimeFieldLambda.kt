/*
 * Draws a date-and-time picker bound to a LocalDateTime form field, writes each non-null pick back
 * through updateValue, and shows the validation messages when the result is Invalid.
 */
package eventwrite

import androidx.compose.runtime.Composable
import app.ixretec.compose.DatePicker
import app.ixretec.compose.InputError
import formvalidator.compose.FormFieldScope
import java.time.LocalDateTime
import formvalidator.validation.ValidationResult
public object DateTimeFieldLambda {
	@Composable
	    public fun Content(field: FormFieldScope<ScheduledDateFormFields, LocalDateTime>) {
        // The earliest selectable moment is the current time at each composition, and a null pick
        // leaves the field value unchanged.
        DatePicker(
            time = field.value.value,
            showTime = true,
            minDateMillis = System.currentTimeMillis(),
            onDateChange = { time ->
                time?.let { field.updateValue(it) }
            }
        )
        val validation = field.validation.value
        // Only an Invalid result shows an error, with its messages passed to InputError for the text.
        if (validation is ValidationResult.Invalid) {
            val errorMessage = validation.messages.joinToString()
            InputError(text = errorMessage)
        }
    }
}
