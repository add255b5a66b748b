/*
 * Builds the survey write step as a self-contained form: a validator for title, message and
 * answers, form state seeded from surveyMessage, and a form scope that binds each field to its
 * input. A snapshot flow reports every new form value to onFormValueChanged, a one-time effect
 * hands onFormValidityChanged a lambda that checks validity on demand, and a time picked in the
 * schedule dialog is written to scheduledAt before submission is attempted.
 */
package eventwrite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ixretec.compose.MessageSummaryLine
import app.ixretec.compose.TextInput
import app.ui.warning.SurveyFormFields
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import formvalidator.compose.field
import formvalidator.compose.form
import formvalidator.compose.rememberFormState
import formvalidator.dsl.field
import formvalidator.dsl.validator
import formvalidator.errorMessage
import formvalidator.minLength
import formvalidator.validation.ValidationResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.time.LocalDateTime

/**
 * The survey step: title, question, the answers to choose from, files and the two toggles. Like the
 * other write steps, it reports each change of its values, hands over a check of its validity, and
 * submits once the schedule dialog that [showScheduleMsgDialog] opens gives a time.
 */
@Composable
fun SurveyWriteView(
    state: MessageWriteStep,
    surveyMessage: SurveyFormFields,
    enabled: Boolean,
    onFormValueChanged: (SurveyFormFields) -> Unit,
    onFormValidityChanged: ((() -> Boolean) -> Unit)?,
    showScheduleMsgDialog: MutableState<Boolean>,
    onSubmit: () -> Unit,
    onClickSummaryLine: () -> Unit,
) {
    val context = LocalContext.current
    // Read once per composition through the context, and used as the message of every rule of the
    // validator below.
    val required = context.getString(R.string.inputs_inputs4_errors_required)
    val formValidator = validator<SurveyFormFields> {
        field(SurveyFormFields::title) { minLength(1, required) }
        field(SurveyFormFields::message) { minLength(1, required) }
        field(SurveyFormFields::answers) {
            // Every answer must hold a non-whitespace character; an empty list passes, since all
            // over no elements is true. For example ["Yes", " "] fails on the second answer.
            rule(required) { answers -> (answers as List<*>).all { !(it as String).isBlank() } }
        }
    }
    val formState = rememberFormState(surveyMessage)
    // snapshotFlow emits the current value on collection and then each change, so the parent first
    // gets the initial value and later every edit; the effect runs once, and the collection is
    // cancelled when the view leaves composition.
    LaunchedEffect(Unit) {
        snapshotFlow { formState.value }
            .onEach { onFormValueChanged(formState.value) }
            .launchIn(this)
    }

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = state.title.formatString(context), style = MaterialTheme.typography.h6)
        form(formState, formValidator) { scope ->
            val isValid = { scope.getValidationResult() is ValidationResult.Valid }
            // The lambda asks the scope at call time, so handing it over once is enough.
            LaunchedEffect(Unit) { onFormValidityChanged?.invoke(isValid) }
            scope.field(SurveyFormFields::title) { field ->
                TextInput(
                    value = field.value.value,
                    onValueChange = { field.updateValue(it) },
                    error = field.validation.value.errorMessage(),
                    label = stringResource(R.string.title),
                    enabled = enabled,
                )
            }
            scope.field(SurveyFormFields::message) { field ->
                TextInput(
                    value = field.value.value,
                    onValueChange = { field.updateValue(it) },
                    error = field.validation.value.errorMessage(),
                    label = stringResource(R.string.message),
                    enabled = enabled,
                )
            }
            scope.field(SurveyFormFields::answers) { field ->
                val answers = field.value.value
                // One input per answer; an edit replaces only its own index and keeps the list
                // length. With ["A", "B"], typing "C" in the second gives ["A", "C"]. The error
                // shows only under answers that are blank.
                answers.forEachIndexed { index, answer ->
                    TextInput(
                        value = answer,
                        onValueChange = { text ->
                            field.updateValue(answers.mapIndexed { i, old -> if (i == index) text else old })
                        },
                        error = if (answer.isBlank()) field.validation.value.errorMessage() else null,
                        label = stringResource(R.string.survey_write_answer, index + 1),
                        enabled = enabled,
                    )
                }
            }
            scope.field(SurveyFormFields::attachments) { SurveyWriteComposables.filesFieldLambda(it) }
            // Summarises the channel and targets of the step with the question type; a tap goes to
            // onClickSummaryLine.
            MessageSummaryLine(
                state.channel.name,
                state.config.targets,
                MsgTypeEnum.QUESTION,
                false,
                onClickSummaryLine
            )
            scope.field(SurveyFormFields::notificationDisabled) { SurveyWriteComposables.toggleOneLambda(it) }
            scope.field(SurveyFormFields::repliesDisabled) { SurveyWriteComposables.toggleTwoLambda(it) }
            if (showScheduleMsgDialog.value) {
                // An empty scheduledAt opens the dialog at the current moment.
                scope.field(SurveyFormFields::scheduledAt) { field ->
                    ScheduleMessageDialog(
                        field.value.value ?: LocalDateTime.now(),
                        { showScheduleMsgDialog.value = false },
                        { time ->
                            field.updateValue(time)
                            // The time is written before the check, so it is part of the form
                            // being validated; an invalid form is not submitted.
                            if (isValid()) {
                                onSubmit()
                            }
                        }
                    )
                }
            }
        }
    }
}

