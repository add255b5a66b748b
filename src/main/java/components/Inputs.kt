package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.files.SelectedFile
import app.ixretec.compose.DatePicker
import app.ixretec.compose.FilePickerComponent
import app.ixretec.compose.NoticeView
import app.ixretec.compose.TextInput
import com.ixretec.ixretec.view.NoticeView.NoticeColor
import java.time.LocalDateTime

/*
 * The inputs under the names and parameters the compose write steps call them by. Each hands on to
 * the input of app.ixretec.compose that draws it.
 */

/** A one-line input for a heading, such as a message title. */
@Composable
fun InputsInputH3(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    errorText: String? = null,
    helperText: String? = null,
    maxLength: Int? = null,
    label: String? = null,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) = TextInput(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    error = errorText,
    info = helperText,
    maxLength = maxLength,
    label = label,
    singleLine = singleLine,
    keyboardOptions = keyboardOptions,
)

/** A multi-line input; [focusRequester] moves the focus into it. */
@Composable
fun InputsTextArea(
    value: String,
    onValueChange: (String) -> Unit,
    errorText: String? = null,
    helperText: String? = null,
    label: String? = null,
    focusRequester: FocusRequester? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) = TextInput(
    value = value,
    onValueChange = onValueChange,
    textFieldModifier = if (focusRequester != null) Modifier.fillMaxWidth().focusRequester(focusRequester) else null,
    error = errorText,
    info = helperText,
    label = label,
    keyboardOptions = keyboardOptions,
)

/** The files attached to a message, with the picker that adds more. */
@Composable
fun AttachmentsInput(
    attachments: List<SelectedFile>,
    onAttachmentsChange: (List<SelectedFile>) -> Unit,
) = FilePickerComponent(selectedFiles = attachments, onFilesSelected = onAttachmentsChange)

/** A notice with one line of text, in the colour of [color]. */
@Composable
fun NoticeViewError(color: NoticeColor, text: String) = NoticeView(color = color, text = text)

/** A notice with one line of text; the name the warning and supply steps call it by. */
@Composable
fun Notice(color: NoticeColor, message: String) = NoticeView(color = color, text = message)

/** A one-line input; [hint] is its label, and [error] shows under it when [showErrors]. */
@Composable
fun InputTextField(
    selected: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    error: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    maxChars: Int? = null,
    hint: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    showErrors: Boolean = true,
) = TextInput(
    value = selected,
    onValueChange = onValueChanged,
    modifier = modifier,
    error = if (showErrors) error else null,
    maxLength = maxChars,
    label = hint,
    leadingIcon = leadingIcon,
    keyboardOptions = keyboardOptions,
    singleLine = true,
)

/** A multi-line input; [focusRequester] moves the focus into it. */
@Composable
fun InputTextArea(
    selected: String,
    onValueChanged: (String) -> Unit,
    error: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    hint: String? = null,
    focusRequester: FocusRequester? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) = TextInput(
    value = selected,
    onValueChange = onValueChanged,
    textFieldModifier = if (focusRequester != null) Modifier.fillMaxWidth().focusRequester(focusRequester) else null,
    error = error,
    label = hint,
    leadingIcon = leadingIcon,
    keyboardOptions = keyboardOptions,
)

/** A date and time picker starting at [startDate]; [minDate] is the earliest day it offers (the picker has no upper bound, so [maxDate] is not applied). */
@Composable
fun DatePickerWidget(
    startDate: LocalDateTime?,
    isEnabled: Boolean,
    minDate: LocalDateTime?,
    maxDate: LocalDateTime?,
    onDateSelected: (LocalDateTime?) -> Unit,
) = DatePicker(
    time = startDate,
    minDateMillis = minDate?.atZone(java.time.ZoneId.systemDefault())?.toInstant()?.toEpochMilli(),
    showTime = true,
    onDateChange = onDateSelected,
    enabled = isEnabled,
)
