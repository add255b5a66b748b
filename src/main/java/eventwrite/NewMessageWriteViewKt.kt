/*
 * Renders the message-writing step, with every input bound to one form state that starts from
 * updateMsgFormFields. A validator built here is handed to form, and form exposes the resulting
 * validationState to the fields inside it. Each change of the form values is pushed to
 * onFormValueChanged. A validity-check lambda is handed to onValidityChanged so the caller can ask
 * for validity later. The schedule dialog is composed only while showScheduleMsgDialog is true;
 * picking a time there writes scheduledAt and calls onSubmit only if the form is then valid.
 */
package eventwrite

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import com.ixretec.ixretec.view.NoticeView
import components.AttachmentsInput
import components.InputsInputH3
import components.InputsTextArea
import app.ixretec.compose.MessageSummaryLine
import components.NoticeViewError
import formvalidator.dsl.field
import formvalidator.dsl.optionalField
import formvalidator.dsl.validator
import formvalidator.validation.ValidationResult as ValidationState
import formvalidator.errorMessage
import formvalidator.maxLength
import formvalidator.minLength
import formcompose.Field as field
import formcompose.Form as form
import formvalidator.compose.rememberFormState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.warning.UpdateMsgFormFields
import validation.validScheduleDate
import forms.StepScaffold

@Composable
fun NewMessageWriteView(
    state: MessageWriteStep,
    updateMsgFormFields: UpdateMsgFormFields,
    showSubmitError: Boolean,
    onValidityChanged: ((isValidFunction: () -> Boolean) -> Unit)?,
    showScheduleMsgDialog: MutableState<Boolean>,
    onSubmit: () -> Unit,
    onFormValueChanged: (UpdateMsgFormFields) -> Unit,
    onClickSummaryLine : () -> Unit,
) {
    val context = LocalContext.current
    // Rules: title needs at least one character, and message needs 1 to 1000 characters, so an
    // empty body and a 1001-character body both fail. scheduledAt is declared with optionalField,
    // and attachments and the two switches have no rule here. Messages are read from context
    // resources.
    val formValidator = validator<UpdateMsgFormFields> {
        field(UpdateMsgFormFields::title) {
            minLength(1, context.getString(R.string.inputs_inputs4_errors_required))
        }
        field(UpdateMsgFormFields::message) {
            minLength(1, context.getString(R.string.inputs_inputs4_errors_required))
            maxLength(1000, context.getString(R.string.messageWrite_channelNotFound))
        }
        optionalField(UpdateMsgFormFields::scheduledAt) {
            validScheduleDate(context.getString(R.string.messageWrite_body))
        }
    }
    // Held across recompositions; updateMsgFormFields only supplies the starting values.
    val formState = rememberFormState(updateMsgFormFields)

    // Reports every change of the form values to the caller
    LaunchedEffect(Unit){
        // snapshotFlow emits the current values on collection and again whenever a read state
        // changes to an unequal value, so the caller also gets the starting values once. onEach
        // rereads formState.values instead of using the emitted value.
        snapshotFlow { formState.values }
            .onEach { onFormValueChanged(formState.values) }
            .launchIn(this)
    }

    val focusManager = LocalFocusManager.current
    // Remembered so the same two requesters survive recomposition; the title field names
    // messageFocus as its next target, so the keyboard's Next action moves into the body.
    val (titleFocus, messageFocus) = remember { FocusRequester.createRefs() }

    // A null title gives an empty header string.
    val headerTitle = state.title?.let { it.formatString(context) }

    StepScaffold(headerTitle ?: "") {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .imePadding()
                // Tapping outside an input clears the focus
                .pointerInput(Unit) {
                    // Focus is cleared on press-down, before release; tryAwaitRelease then
                    // suspends until the press ends or is cancelled.
                    detectTapGestures(
                        onPress = {
                            focusManager.clearFocus()
                            tryAwaitRelease()
                        },
                    )
                },
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            form(formState, formValidator) {
                // A lambda rather than a Boolean, so each call reads validationState at that
                // moment instead of its value at composition time.
                val isValid = { validationState is ValidationState.Valid }

                // Keyed on Unit, so the lambda is handed over once when this part enters
                // composition, not on each recomposition.
                LaunchedEffect(Unit) {
                    onValidityChanged?.invoke(isValid)
                }

                field(UpdateMsgFormFields::title) {
                    val validation = validationAsState().value
                    // Only an Invalid state yields text; any other state shows no error.
                    val errorText = if (validation is ValidationState.Invalid) validation.errorMessage() else null
                    val label = stringResource(R.string.messageWrite_title)
                    // The validator sets no upper bound for the title; the 100 limit is passed
                    // only to the input component.
                    InputsInputH3(
                        modifier = Modifier
                            .focusRequester(titleFocus)
                            .focusProperties { next = messageFocus },
                        value = valueAsState().value,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            autoCorrectEnabled = true,
                            imeAction = ImeAction.Next,
                        ),
                        onValueChange = { title -> onChange(title) },
                        errorText = errorText,
                        helperText = null,
                        maxLength = 100,
                        label = label,
                        singleLine = true,
                    )
                }

                field(UpdateMsgFormFields::message) {
                    val label = stringResource(R.string.messageWrite_message)
                    // Unlike the title, errorMessage() is called on whatever state is current,
                    // without first checking for Invalid.
                    InputsTextArea(
                        value = valueAsState().value,
                        errorText = validationAsState().value.errorMessage(),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            autoCorrectEnabled = true,
                            imeAction = ImeAction.Default,
                        ),
                        onValueChange = { content -> onChange(content) },
                        helperText = null,
                        label = label,
                        focusRequester = messageFocus,
                    )
                }

                Column {
                    // The attachments list has no rule in formValidator, so changing it cannot
                    // alter validity under these rules.
                    field(UpdateMsgFormFields::attachments) {
                        AttachmentsInput(
                            attachments = valueAsState().value,
                            onAttachmentsChange = { attachments -> onChange(attachments) },
                        )
                    }
                }

                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Summary line
                    MessageSummaryLine(
                        state.channel.name,
                        state.config.targets,
                        MsgTypeEnum.MESSAGE,
                        false,
                        onClickSummaryLine,
                    )

                    MessageOptionsSection {
                        // Each switch writes its Boolean straight into the form state; neither has
                        // a validation rule.
                        field(UpdateMsgFormFields::notificationDisabled) {
                            Switch(
                                checked = valueAsState().value,
                                onCheckedChange = { disabled -> onChange(disabled) },
                            )
                        }
                        field(UpdateMsgFormFields::repliesDisabled) {
                            Switch(
                                checked = valueAsState().value,
                                onCheckedChange = { disabled -> onChange(disabled) },
                            )
                        }
                    }

                    // With no error notice, this spacer gives the 16dp bottom gap; otherwise the
                    // notice block below adds it, so the gap is 16dp in both cases.
                    if (!showSubmitError) {
                        Spacer(modifier = Modifier.padding(bottom = 16.dp))
                    }
                }

                if (showSubmitError) {
                    NoticeViewError(NoticeView.NoticeColor.NEGATIVE, stringResource(R.string.messageWrite_submitError))
                    Spacer(modifier = Modifier.padding(bottom = 16.dp))
                }

                // Scheduled at field
                if (showScheduleMsgDialog.value) {
                    // This field and its dialog exist only while the flag is true, so dismissing
                    // removes them from composition.
                    field(UpdateMsgFormFields::scheduledAt) {
                        val scheduledAt = valueAsState().value
                        // The second argument dismisses by clearing the shared flag; the trailing
                        // lambda receives the chosen time.
                        ScheduleMessageDialog(
                            scheduledAt,
                            { showScheduleMsgDialog.value = false },
                        ) { time ->
                            onChange(time)
                            // Validity is read right after onChange writes the time. If it is not
                            // Valid, onSubmit is skipped and this lambda leaves the dialog flag
                            // unchanged.
                            if (isValid()) {
                                onSubmit()
                            }
                        }
                    }
                }
            }
        }
    }
}
