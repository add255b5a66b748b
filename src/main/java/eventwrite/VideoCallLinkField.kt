/*
 * Renders the event form's optional video call link input, bound to a nullable String field. A
 * null value is shown as empty text. The field's validation is passed as error text, and each edit
 * is written to the field unchanged.
 */
package eventwrite

import formvalidator.compose.FormFieldScope
import app.ixretec.compose.TextInput
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ui.warning.EventFormFields as EventWriteData
import validation.sendStatusMessage as statusText

class VideoCallLinkField(
    private val requester: FocusRequester
) {

    /**
     * Always stores a non-null string, so once the input has been edited, clearing it leaves an
     * empty string rather than null.
     */
    private fun updateLink(
        field: FormFieldScope<EventWriteData, String?>,
        input: String
    ) {
        field.updateValue(input)
    }

    @Composable
    fun renderLinkField(field: FormFieldScope<EventWriteData, String?>) {
        val label = stringResource(2132017925)
        // Focus can be moved here through requester; no next target is set, since the keyboard
        // action is Done.
        val modifier = Modifier
            .padding(0.dp)
            .focusRequester(requester)
        val value = field.valueAsState().value
        val validation = field.validationAsState().value
        val validationStatus = statusText(validation)
        val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
        val onValueChange = remember(field) { { input: String -> updateLink(field, input) } }
        TextInput(
            value = value ?: "",
            onValueChange = onValueChange,
            modifier = modifier,
            error = validationStatus,
            placeholder = null,
            label = label,
            keyboardOptions = keyboardOptions
        )
    }

}
