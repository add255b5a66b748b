package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.files.SelectedFile
import app.ixretec.compose.FilePickerComponent
import app.ixretec.compose.NoticeView
import app.ixretec.compose.TextInput
import com.ixretec.ixretec.view.NoticeView.NoticeColor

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
