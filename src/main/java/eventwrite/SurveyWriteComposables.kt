package eventwrite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import formvalidator.compose.FormFieldScope
import formvalidator.errorMessage
import com.ixretec.ixretec.R
import app.files.SelectedFile
import app.ixretec.compose.FilePickerComponent
import app.ixretec.compose.LabeledSwitch
import app.ixretec.compose.InputError
import app.ixretec.compose.InputLabel
import app.ui.warning.SurveyFormFields
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Composable lambdas used by the survey write step.
 */
object SurveyWriteComposables {

    /**
     * Content of the outlined button: a plain text label.
     */
    val outlinedButtonLambda: @Composable (RowScope) -> Unit = { scope ->
        Text(stringResource(R.string.app_survey_write_and_read_button_submit))
    }

    /**
     * File-list field: label, file picker bound to the field value, and the
     * validation message when the field is in error.
     */
    val filesFieldLambda: @Composable (FormFieldScope<SurveyFormFields, List<SelectedFile>>) -> Unit = { field ->
        InputLabel(stringResource(R.string.app_survey_write_and_read_question6))

        FilePickerComponent(
            selectedFiles = field.value.value,
            onFilesSelected = remember(field) {
                { files -> field.updateValue(files) }
            },
        )

        if (field.validation.value.isError) {
            // The error row is drawn whenever the field is in error, even when errorMessage()
            // yields null for that state. In that case the elvis fallback hands InputError an
            // empty message, so the error slot still shows but has no text. The message is only
            // looked up while isError is true, so a valid field never reaches this call.
            InputError(text = field.validation.value.errorMessage() ?: "")
        }
    }

    /**
     * First toggle switch.
     */
    val toggleOneLambda: @Composable (FormFieldScope<SurveyFormFields, Boolean>) -> Unit = { field ->
        LabeledSwitch(
            label = stringResource(R.string.app_survey_write_and_read_toggle_label_1),
            checked = field.value.value,
            onCheckedChange = remember(field) {
                { toggled -> field.updateValue(toggled) }
            },
        )
    }

    /**
     * Second toggle switch.
     */
    val toggleTwoLambda: @Composable (FormFieldScope<SurveyFormFields, Boolean>) -> Unit = { field ->
        LabeledSwitch(
            label = stringResource(R.string.app_survey_write_and_read_toggle_label_2),
            checked = field.value.value,
            onCheckedChange = remember(field) {
                { toggled -> field.updateValue(toggled) }
            },
        )
    }

    /**
     * Survey question input with the default answers and a selection callback
     * that does nothing.
     */
    private val listSelectorLambda: @Composable () -> Unit = {
        SurveyQuestionInput(
            answers = SurveyFormFields().answers,
            focusRequester = FocusRequester(),
            emitSelection = {},
        )
    }
}
