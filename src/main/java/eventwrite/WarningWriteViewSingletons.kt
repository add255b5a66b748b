/*
 * Holds the renderers for the warning form's fields as composable lambda values. Each lambda hands
 * its FormFieldScope to a nested object whose Content or ErrorContent draws the field. Renderers
 * read the current value from field.value.value and write edits back through field.updateValue, so
 * the scope owns the state and these objects hold none. Validation is read from
 * field.validation.value and shown either inline through errorMessage() or through
 * ErrorMessages.showErrors with the errorText lambda. Because they are vals on an object, each
 * lambda is created once and the same instance reaches every caller.
 */
package eventwrite

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ixretec.compose.DatePicker
import app.ixretec.compose.FilePickerComponent
import app.ixretec.compose.InputError
import app.ixretec.compose.InputLabel
import app.ixretec.compose.LabeledSwitch
import app.ixretec.compose.RichTextInput
import app.files.SelectedFile
import formvalidator.compose.ErrorMessages
import formvalidator.compose.FormFieldScope
import java.time.LocalDateTime
import androidx.compose.ui.Alignment
import formvalidator.errorMessage
import app.ui.warning.WarningFormFields
import com.ixretec.ixretec.R

/** Composable lambdas shared by the fields of the warning write step. */
object WarningWriteViewSingletons {

    /**
     * Draws the first boolean field as a labeled switch; secondToggleLambda does the same with a
     * different label.
     */
    val firstToggleLambda: @Composable (FormFieldScope<WarningFormFields, Boolean>) -> Unit =
        @Composable { field ->
            FirstToggleLambda.Content(field)
        }

    val secondToggleLambda: @Composable (FormFieldScope<WarningFormFields, Boolean>) -> Unit =
        @Composable { field ->
            SecondToggleLambda.Content(field)
        }

    /**
     * Draws nothing visible; see LabelLambda for its effect on the field.
     */
    val labelField: @Composable (FormFieldScope<WarningFormFields, String>) -> Unit =
        @Composable { field ->
            LabelLambda.Content(field)
        }

    val errorText: @Composable (String) -> Unit =
        @Composable { error ->
            ErrorTextLambda.ErrorContent(error)
        }

    val textFieldLambda: @Composable (FormFieldScope<WarningFormFields, String>) -> Unit =
        @Composable { field ->
            TextFieldLambda.Content(field)
        }

    val dateFieldLambda: @Composable (FormFieldScope<WarningFormFields, LocalDateTime?>) -> Unit =
        @Composable { field ->
            DateFieldLambda.Content(field)
        }

    val fileListLambda: @Composable (FormFieldScope<WarningFormFields, List<SelectedFile>>) -> Unit =
        @Composable { field ->
            FileListLambda.Content(field)
        }

    /**
     * Takes no field and only draws the down-arrow icon.
     */
    val iconLambda: @Composable () -> Unit =
        @Composable {
            IconLambda.Content()
        }

    /**
     * Draws the same output as errorText, since ErrorLambda and ErrorTextLambda both forward to
     * InputError.
     */
    val errorLambda: @Composable (String) -> Unit =
        @Composable { error ->
            ErrorLambda.ErrorContent(error)
        }

    object ErrorLambda {

        @Composable
        fun ErrorContent(error: String) {
            InputError(error)
        }
    }

    object FirstToggleLambda {

        @Composable
        fun Content(field: FormFieldScope<WarningFormFields, Boolean>) {
            val label = stringResource(id = R.string.alles_wichtig)
            // The switch is controlled: it shows only what the scope holds, so a toggle appears
            // only after setChecked stores it.
            val isChecked = field.value.value

            LabeledSwitch(
                label = label,
                checked = isChecked,
                onCheckedChange = { setChecked(field, it) }
            )
        }

        /**
         * Forwards the switch's new state unchanged into the scope.
         */
        private fun setChecked(field: FormFieldScope<WarningFormFields, Boolean>, value: Boolean) {
            field.updateValue(value)
        }
    }

    object SecondToggleLambda {
        @Composable
        fun Content(field: FormFieldScope<WarningFormFields, Boolean>) {
            val label = stringResource(id = R.string.extern_wichtig)
            val isChecked = field.value.value

            LabeledSwitch(
                label = label,
                checked = isChecked,
                onCheckedChange = { setChecked(field, it) }
            )
        }

        private fun setChecked(field: FormFieldScope<WarningFormFields, Boolean>, value: Boolean) {
            field.updateValue(value)
        }
    }

    object LabelLambda {
        @Composable
        fun Content(field: FormFieldScope<WarningFormFields, String>) {
            // Writes the localized warning text into the field while composing, so whenever this
            // lambda composes, the field's value is set to that text and any other value is
            // replaced.
            field.updateValue(stringResource(id = R.string.warnung))
        }
    }

    object ErrorTextLambda {

        @Composable
        fun ErrorContent(error: String) {
            InputError(error)
        }
    }

    object TextFieldLambda {

        @Composable
        fun Content(field: FormFieldScope<WarningFormFields, String>) {
            val label = stringResource(id = R.string.titel)
            val content: String = field.value.value
            // The validation result becomes a message that is passed into RichTextInput, which
            // draws the error itself instead of using a separate InputError.
            val errorMessage = field.validation.value.errorMessage()
            RichTextInput(
                label = label,
                value = content,
                onValueChange = { setText(field, it) },
                error = errorMessage,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrectEnabled = true,
                    imeAction = ImeAction.Default
                )
            )
        }

        /**
         * Every keystroke's full text replaces the stored value.
         */
        private fun setText(field: FormFieldScope<WarningFormFields, String>, content: String) {
            field.updateValue(content)
        }
    }

    object DateFieldLambda {

        @Composable
        fun Content(field: FormFieldScope<WarningFormFields, LocalDateTime?>) {
            // The labels split the row by weight. In a 400dp row, the date label gets 220dp and
            // the time label 180dp. The time label's 8dp start padding is taken from inside its
            // 180dp because padding follows weight in the modifier chain.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                InputLabel(text = stringResource(id = R.string.gueltig_ab), modifier = Modifier.weight(0.55f))

                InputLabel(
                    text = stringResource(id = R.string.time),
                    modifier = Modifier.weight(0.45f).padding(start = 8.dp)
                )
            }

            val dateTime = field.value.value

            // showTime makes the picker choose both date and time. A null dateTime is passed
            // through as is.
            DatePicker(
                time = dateTime,
                showTime = true,
                minDateMillis = null,
                onDateChange = { setDate(field, it) }
            )

            // Errors are drawn by ErrorMessages.showErrors using errorText as the renderer, which
            // ends in InputError.
            ErrorMessages.showErrors(
                errors = field.validation.value,
                errorContent = errorText
            )
        }

        /**
         * A null from the picker is stored as null, so clearing the date reaches the scope.
         */
        private fun setDate(field: FormFieldScope<WarningFormFields, LocalDateTime?>, time: LocalDateTime?) {
            field.updateValue(time)
        }
    }

    object FileListLambda {
        @Composable
        fun Content(field: FormFieldScope<WarningFormFields, List<SelectedFile>>) {
            InputLabel(text = stringResource(id = R.string.file_selection))

            FilePickerComponent(
                selectedFiles = field.value.value,
                onFilesSelected = { setFiles(field, it) }
            )
            // The error line appears only when the validation reports hasError. A null message
            // falls back to an empty string.
            if (field.validation.value.hasError) {
                InputError(field.validation.value.errorMessage() ?: "")
            }
        }
        /**
         * The picker's list replaces the stored list as a whole, so added and removed files both
         * come from that list.
         */
        private fun setFiles(field: FormFieldScope<WarningFormFields, List<SelectedFile>>, files: List<SelectedFile>) {
            field.updateValue(files)
        }
    }

    object IconLambda {
        @Composable
        fun Content() {
            // A null contentDescription makes accessibility services treat the arrow as decorative
            // and skip it.
            Icon(painter = painterResource(id = R.drawable.arrow_down), contentDescription = null)
        }
    }
}
