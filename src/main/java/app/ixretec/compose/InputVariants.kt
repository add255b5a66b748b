package app.ixretec.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import java.time.LocalDateTime

/*
 * The inputs under the parameter names that the design-system examples (InputComposables) and the
 * dynamic form fields (ui.form.compose) call them by. Each hands on to the input of Inputs.kt or
 * DatePicker.kt that draws it.
 */

/** TextInput with the helper text above the field and an optional supporting line below it. */
@Composable
fun TextInput(
    text: String,
    onTextChange: (String) -> Unit,
    errorText: String?,
    helperText: String?,
    labels: String?,
    maxLength: Int? = null,
    required: Boolean = false,
    supportingText: (@Composable () -> Unit)? = null
) {
    Column {
        TextInput(
            value = text,
            onValueChange = onTextChange,
            error = errorText,
            info = helperText,
            maxLength = maxLength,
            label = labels,
            required = required
        )
        supportingText?.invoke()
    }
}

/** RadioButton whose label is the row's content. */
@Composable
fun RadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    label: @Composable () -> Unit,
    enabled: Boolean = true
) = RadioButton(selected = selected, onClick = onClick, enabled = enabled, content = label)

/** Checkbox whose label is the row's content; a tap hands on the new checked state. */
@Composable
fun Checkbox(
    selected: Boolean,
    onClick: (Boolean) -> Unit,
    label: @Composable () -> Unit,
    enabled: Boolean = true
) = Checkbox(checked = selected, onCheckedChange = onClick, enabled = enabled, content = label)

/** TagInputField with its hint as the label and its supporting text as the error line. */
@Composable
fun TagInputField(
    chips: List<String>,
    hint: String?,
    onValueChange: (List<String>) -> Unit,
    supportingText: String?
) = TagInputField(tags = chips, error = supportingText, label = hint, onTagsChanged = onValueChange)

/**
 * DatePicker for a form question: the tip stands above the picker, [label] is the supporting
 * (error) text under the date, and [labelRes] names the date field.
 */
@Composable
fun DatePicker(
    selectedDate: LocalDateTime?,
    includeTimes: Boolean,
    onDateChanged: (LocalDateTime?) -> Unit,
    label: String? = null,
    labelTip: String? = null,
    labelRes: Int? = 2132017447
) {
    Column {
        if (labelTip != null) {
            InputInfoText(text = labelTip)
        }
        DatePicker(
            time = selectedDate,
            showTime = includeTimes,
            dateLabelRes = labelRes,
            onDateChange = onDateChanged,
            dateSupportingText = label
        )
    }
}
