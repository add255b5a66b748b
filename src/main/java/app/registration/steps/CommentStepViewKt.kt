/*
 * Shows an optional comment input bound to the registration form's comment, reporting each edit
 * through a callback instead of writing the form itself. The field is capped at 10000 characters,
 * an error message appears once the stored comment passes that limit, and the Done key clears
 * focus.
 */
package app.registration.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.ixretec.compose.TextInput
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationForm
import ui.form.compose.FormSection

@Composable
fun CommentStepView(
    registrationForm: EventRegistrationForm,
    onSetComment: (String) -> Unit
) {
    // Read during composition because the onDone action runs later, outside composition, where the
    // composition local can't be read.
    val focusManager = LocalFocusManager.current
    val comment = registrationForm.comment
    // A null comment counts as empty and gives no error. The check is strictly greater than, so
    // 10000 characters gives null and 10001 gives the too-long message.
    val errorMessage = if ((comment ?: "").length > 10000)
        stringResource(R.string.comment_too_long)
    else null

    FormSection(stringResource(R.string.comment_optional)) {
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The shown text changes only after the caller updates registrationForm from
            // onSetComment. Both the value and the error check treat null as an empty string, so
            // they stay consistent.
            TextInput(
                modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 150.dp),
                maxLength = 10000,
                error = errorMessage,
                placeholder = { Text(stringResource(R.string.your_comment)) },
                singleLine = true,
                onValueChange = onSetComment,
                value = registrationForm.comment ?: "",
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
            )
        }
    }
}
