/*
 * Renders the event form's location text input, bound to a String form field, and places it in the
 * focus order. The input is attached to requester so other code can focus it, and its focus
 * properties point forward to nextRequester. Each edit goes straight to the form field through
 * updateLocation. The field's validation result is turned into status text and passed as the
 * input's error.
 */
package eventwrite

import formvalidator.compose.FormFieldScope
import app.ixretec.compose.TextInput
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.ui.warning.EventFormFields as EventWriteData
import validation.sendStatusMessage as statusText

class TextFieldWithFocus(
    private val requester: FocusRequester,
    private val nextRequester: FocusRequester
) {

    /**
     * Called from the focusProperties block, so a forward focus move from this field lands on
     * next.
     */
    private fun applyFocusProperties(
        next: FocusRequester,
        focusProperties: FocusProperties
    ) {
        focusProperties.next = next
    }

    @Composable
    fun renderLocationField(field: FormFieldScope<EventWriteData, String>) {
        val label = stringResource(2132017912)
        val modifier = Modifier
            .padding(0.dp)
            .focusRequester(requester)
            .focusProperties { applyFocusProperties(nextRequester, this) }
        val value = field.valueAsState().value
        val validation = field.validationAsState().value
        val validationStatus = statusText(validation)
        // ImeAction.Next requests a Next action key, and the capitalization setting starts each
        // sentence upper-case.
        val keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            autoCorrectEnabled = true,
            imeAction = ImeAction.Next
        )
        // Remembered per field, so the same lambda instance is kept across recompositions.
        val onValueChange = remember(field) { { input: String -> updateLocation(field, input) } }
        TextInput(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            error = validationStatus,
            placeholder = null,
            maxLength = 150,
            label = label,
            keyboardOptions = keyboardOptions
        )
    }

    private fun updateLocation(
        field: FormFieldScope<EventWriteData, String>,
        input: String
    ) {
        field.updateValue(input)
    }

}
