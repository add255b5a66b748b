/*
 * Renders a modal dialog where the user types a name and an e-mail address and adds them as an
 * account-type ProfileListItem. The composable keeps four remembered states (name text, e-mail
 * text, an e-mail validity flag and an optional error message) and passes them to the private
 * helpers below, which the field callbacks and the add button call to change them. Each keystroke
 * in the e-mail field re-runs the regex check and clears any error, and the add button is enabled
 * only while the name is non-empty and that flag is true. Submitting checks the selected set for
 * the same e-mail id before calling the caller's callback.
 */
package app.messages.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ixretec.compose.TextInput as InputTextField
import app.ixretec.compose.ButtonIxretec as PrimaryButton
import app.ixretec.compose.SecondaryTextButton as SecondaryButton
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem

/**
 * Dialog for adding an external attendee by name and e-mail address.
 *
 * @param selectedAttendees The attendees that are already selected.
 * @param onAddExternalAttendee Called with the new attendee when it is not selected yet.
 * @param onClickBack Called when the dialog is dismissed or the back button is clicked.
 */

@Composable
fun AddExternalAttendeesDialog(
    selectedAttendees: Set<ProfileListItem>,
    onAddExternalAttendee: (ProfileListItem) -> Unit,
    onClickBack: () -> Unit
) {

    // Read during composition so the e-mail field's done action can drop keyboard focus later.
    val focusManager = LocalFocusManager.current
    // Attached to the e-mail field below; the name field's next action requests it to move the
    // cursor there.
    val focusRequester = remember { FocusRequester() }

    val nameFieldValue = remember { mutableStateOf("") }
    val emailFieldValue = remember { mutableStateOf("") }
    // True while the e-mail text passes isValidEmail, despite its name; it gates the add button
    // and is forced to false when a duplicate is found, so the button stays disabled until the
    // e-mail is edited again.
    val emailErrorToggle = remember { mutableStateOf(false) }
    // Message shown under the e-mail field; null means no error is shown.
    val emailError = remember { mutableStateOf<String?>(null) }

    // Resolved here because stringResource needs composition and the click lambda cannot call it;
    // the value is passed to submitAttendee as the text shown on a duplicate.
    val title = stringResource(R.string.external_attendees_label)

    // Platform default width is turned off so the card can span the screen, less the 20 dp side
    // padding of the box.
    Dialog(
        onDismissRequest = onClickBack,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                elevation = 8.dp
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                ) {

                    Text(
                        text = stringResource(id = R.string.add_external_attendee_hint),
                        modifier = Modifier.padding(top = 24.dp),
                        style = MaterialTheme.typography.h3
                    )
                    // Name field: despite the helper's name, updateEmail only stores the typed
                    // name.
                    InputTextField(
                        value = nameFieldValue.value,
                        onValueChange = { updateEmail(nameFieldValue, it) },
                        modifier = Modifier.padding(top = 16.dp),
                        error = null,
                        info = null,
                        label = stringResource(id = R.string.name_hint),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onNext = { focusRequester.requestFocus() }),
                        singleLine = true
                    )
                    // The error is cleared before the validity check, so a duplicate message
                    // disappears as soon as the user types.
                    InputTextField(
                        value = emailFieldValue.value,
                        onValueChange = {
                            emailError.value = null
                            updateNameAndEmail(emailErrorToggle, emailFieldValue, it)
                        },
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .focusRequester(focusRequester = focusRequester),
                        error = emailError.value,
                        info = null,
                        label = stringResource(id = R.string.email_hint),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Default
                        ),
                        keyboardActions = KeyboardActions(onDone = { clearFocusOnDone(focusManager) }),
                        singleLine = true
                    )
                    // Buttons sit at the end of the row; cancel calls onClickBack, the same
                    // callback the dialog uses on dismiss.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 24.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        SecondaryButton(onClick = onClickBack) {
                            Text(text = stringResource(id = R.string.cancel))
                        }
                        PrimaryButton(
                            onClick = {
                                submitAttendee(
                                    externalAttendees = selectedAttendees,
                                    errorMessage = title,
                                    addAttendee = onAddExternalAttendee,
                                    emailFieldValue = emailFieldValue,
                                    nameFieldValue = nameFieldValue,
                                    isError = emailErrorToggle,
                                    emailError = emailError
                                )
                            },
                            enabled = nameFieldValue.value.isNotEmpty() && emailErrorToggle.value
                        ) {
                            Text(text = stringResource(id = R.string.add))
                        }
                    }
                }
            }
        }
    }
}

fun String.isValidEmail(): Boolean {
    val emailRegex = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"
    return matches(emailRegex.toRegex())
}

/**
 * Shows [errorMessage] when an attendee with the entered e-mail address is already selected,
 * otherwise hands a new account item to [addAttendee].
 */
private fun submitAttendee(
    externalAttendees: Set<ProfileListItem>,
    errorMessage: String,
    addAttendee: (ProfileListItem) -> Unit,
    emailFieldValue: MutableState<String>,
    nameFieldValue: MutableState<String>,
    isError: MutableState<Boolean>,
    emailError: MutableState<String?>
) {
    externalAttendees.forEach {
        if (it.id == emailFieldValue.value) {
            emailError.value = errorMessage
            // Dropping the validity flag disables the add button until the e-mail field changes
            // and re-runs the check.
            isError.value = false
            return
        }
    }

    // The e-mail serves as both id and subtitle; the field states are not reset here, so the
    // entered values stay in place after the callback.
    addAttendee.invoke(
        ProfileListItem(
            id = emailFieldValue.value,
            title = nameFieldValue.value,
            subtitle = emailFieldValue.value,
            image = null,
            profileType = ProfileListItem.TYPE.ACCOUNT
        )
    )
}

private fun updateEmail(nameFieldValue: MutableState<String>, text: String) {
   nameFieldValue.value = text
}

/**
 * With force set to false, focus is kept if the focused item refuses to release it.
 */
private fun clearFocusOnDone(focusManager: FocusManager) {
    focusManager.clearFocus(force = false)
}

private fun updateNameAndEmail(
    emailErrorToggle: MutableState<Boolean>,
    emailFieldValue: MutableState<String>,
    text: String
) {
    // Validity is computed from the new text in the same call that stores it, so the flag and the
    // field value change together on each keystroke.
    emailErrorToggle.value = text.isValidEmail()
    emailFieldValue.value = text
}
