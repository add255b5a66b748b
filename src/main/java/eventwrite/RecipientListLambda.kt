/*
 * Renders a label and a file picker bound to the attachment-list form field. Picked files replace
 * the field value through updateValue, and an error line appears whenever validation reports
 * isError.
 */
package eventwrite

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.files.SelectedFile
import app.ixretec.compose.FilePickerComponent
import app.ixretec.compose.InputError
import app.ixretec.compose.InputLabel
import app.ui.warning.UpdateMsgFormFields
import formvalidator.compose.FormFieldScope
import validation.SendStatusMessages

public object RecipientListLambda {
	@Composable
	    public fun Content(field: FormFieldScope<UpdateMsgFormFields, List<SelectedFile>>) {
        InputLabel(
            text = stringResource(R.string.update_msg_message_attachments)
        )
        FilePickerComponent(
            selectedFiles = field.value.value,
            onFilesSelected = { field.updateValue(it) }
        )
        if (field.validation.value.isError) {
            InputError(
                text = SendStatusMessages.message(field.validation.value) ?: "",
            )
        }
    }
}
