/*
 * Builds the supply-message compose step and keeps the caller informed of each edit and of whether
 * the form is valid. The incoming SupplyFormFields seed a form state. Each input reads its own
 * property through a Field block and writes it back with setValue, and every change is forwarded
 * to onFormValueChanged. The caller gets a lambda it can call later to check validity. When the
 * caller raises showScheduleMsgDialog, a dialog picks the scheduled time and may trigger onSubmit.
 * SupplyDatePicker edits the start and end of the supply period, one end at a time.
 */
package eventwrite

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import components.DatePickerWidget
import app.ixretec.compose.InputError
import app.ixretec.compose.InputLabel
import components.InputTextArea
import components.InputTextField
import app.ixretec.compose.MessageSummaryLine
import components.Notice
import formcompose.Field
import formcompose.Form
import formcompose.rememberFormState
import formvalidator.validation.ValidationResult
import formvalidator.errorMessage
import formvalidator.maxLength
import formvalidator.minLength
import formvalidator.dsl.field
import formvalidator.dsl.optionalField
import formvalidator.dsl.validator
import java.time.LocalDateTime
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import forms.StepScaffold
import app.ui.warning.DateChoice as SupplyDate
import app.ui.warning.SupplyFormFields
import validation.validScheduleDate
import validation.validSupplyDate

/**
 *
 * View displaying the interface allowing the user to create the supply message
 *
 */
@Composable
fun SupplyWriteView(state: MessageWriteStep,
                    supplyMessage: SupplyFormFields,
                    enabled: Boolean,
                    onFormValueChanged: (SupplyFormFields) -> Unit,
                    onFormValidityChanged: ((() -> Boolean) -> Unit)?,
                    showScheduleMsgDialog: MutableState<Boolean>,
                    onSubmit: () -> Unit,
                    onClickSummaryLine: () -> Unit) {

    // Read once per composition so the tap handler below can clear focus from whichever input
    // holds it.
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // Remembered so the same two requesters survive recomposition; the title field hands focus to
    // the message area through them.
    val (titleFocusRequester, messageFocusRequester) = remember { FocusRequester.createRefs() }
    // The rule messages are read from context, so they follow the current locale; title and
    // message must both be at least one character long, and the message at most 10000.
    val validator = validator<SupplyFormFields> {
        field(SupplyFormFields::title) {
            minLength(1, context.getString(R.string.supply_failure_title))
        }
        field(SupplyFormFields::message) {
            minLength(1, context.getString(R.string.supply_failure_title))
            maxLength(10000, context.getString(R.string.supply_failure_message))
        }
        // The supply date is always validated, and the picker further down sets no min or max
        // date, so this rule is the only range check on the chosen dates.
        field(SupplyFormFields::supplyDate) {
            validSupplyDate(context.getString(R.string.supply_date_time_until))
        }
        // Declared with optionalField rather than field, to match a scheduledAt value that the
        // schedule dialog may set to null.
        optionalField(SupplyFormFields::scheduledAt) {
            validScheduleDate(context.getString(R.string.supply_time_until))
        }
    }

    // Seeded from supplyMessage; every Field block below reads and writes this one state.
    val formState = rememberFormState(supplyMessage)
    // Keyed on Unit, so one collector is started for the life of this composable. snapshotFlow
    // emits the current value when collection starts and again whenever formState.value changes,
    // so the caller also receives the initial fields once.
    LaunchedEffect(Unit) {
        snapshotFlow { formState.value }
            .onEach { onFormValueChanged(formState.value) }
            .launchIn(this)
    }
    // When the step has no title, the scaffold is given an empty string.
    val title = state.title?.let { it.formatString(context) }
    StepScaffold(title ?: "") {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .imePadding()
                // Tapping outside the inputs clears the focus
                .pointerInput(Unit) {
                    // Focus is cleared as soon as the press begins; tryAwaitRelease then suspends
                    // until the finger lifts or the gesture is cancelled.
                    detectTapGestures(onPress = {
                        focusManager.clearFocus()
                        tryAwaitRelease()
                    })
                },
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Form supplies the scope that the Field, valueState, validationState, setValue and
            // validation calls below depend on, and ties formState to the validator.
            Form(formState = formState,
                 formValidator = validator) {
                // A lambda rather than a value, so validation is read again at each call instead
                // of being fixed at composition time.
                val isFormValid = { validation is ValidationResult.Valid }
                // Runs once on first composition to hand the validity check to the caller, which
                // can query it later without recomposing this view.
                LaunchedEffect(Unit) {
                    onFormValidityChanged?.invoke(isFormValid)
                }
                // Its focusProperties make ImeAction.Next on the keyboard move focus straight into
                // the message area.
                Field(SupplyFormFields::title) {
                    val hint = stringResource(2132017923)
                    val modifier = Modifier
                        .focusRequester(titleFocusRequester)
                        .focusProperties { next = messageFocusRequester }
                    // The value shown is always the one held by the form; typing goes through
                    // setValue, which updates formState and so reaches the snapshotFlow collector
                    // above.
                    val value = valueState().value
                    val error = validationState().value.errorMessage()
                    InputTextField(
                        selected = value,
                        onValueChanged = { title -> setValue(title) },
                        modifier = modifier,
                        error = error,
                        leadingIcon = null,
                        maxChars = 100,
                        hint = hint,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            autoCorrect = true,
                            imeAction = ImeAction.Next
                        ),
                        showErrors = true
                    )
                }
                // ImeAction.Default is used here, unlike the Next action on the title field.
                Field(SupplyFormFields::message) {
                    val hint = stringResource(2132017902)
                    val value = valueState().value
                    val error = validationState().value.errorMessage()
                    InputTextArea(
                        selected = value,
                        onValueChanged = { content -> setValue(content) },
                        error = error,
                        leadingIcon = null,
                        hint = hint,
                        focusRequester = messageFocusRequester,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            autoCorrect = true,
                            imeAction = ImeAction.Default
                        )
                    )
                }
                Column {
                    // The attachment list is replaced as a whole with whatever AttachmentsInput
                    // reports.
                    Field(SupplyFormFields::attachments) {
                        AttachmentsInput(
                            attachments = valueState().value,
                            onAttachmentsChange = { setValue(it) }
                        )
                    }
                }
                // The picker is drawn only when the choice is a SelectedDate; any other DateChoice
                // leaves this slot empty. The field's validation result is passed in so the picker
                // can show the date error.
                Field(SupplyFormFields::supplyDate) {
                    val date = valueState().value
                    if (date is SupplyDate.SelectedDate) {
                        SupplyDatePicker(
                            date = date,
                            onSupplyDateChange = { setValue(it) },
                            validation = validationState().value
                        )
                    }
                }
                // Tags can only be removed here. A removal stores tags minus the removed tag as
                // the new value, which triggers a recomposition with the shorter row.
                Field(SupplyFormFields::tags) {
                    val tags = valueState().value
                    Row {
                        tags.forEach { tag ->
                            TagChip(tag = tag, onRemove = { removed -> setValue(tags - removed) })
                        }
                    }
                }
                // The summary line always uses the DYNAMICSUPPLY message type together with the
                // step's channel name and configured targets.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    MessageSummaryLine(
                        state.channel.name,
                        state.config.targets,
                        MsgTypeEnum.DYNAMICSUPPLY,
                        false,
                        onClickSummaryLine
                    )
                    // Each switch is bound directly to one boolean field of the form.
                    AdvancedOptions {
                        Field(SupplyFormFields::notificationDisabled) {
                            Switch(checked = valueState().value, onCheckedChange = { setValue(it) })
                        }
                        Field(SupplyFormFields::repliesDisabled) {
                            Switch(checked = valueState().value, onCheckedChange = { setValue(it) })
                        }
                    }
                    // Bottom space is added here only when the notice below is not shown, so the
                    // screen gets one bottom spacer either way.
                    if (!enabled) {
                        Spacer(modifier = Modifier.padding(bottom = 16.dp))
                    }
                }
                // When enabled is true, the notice is shown and its own spacer takes the place of
                // the one above.
                if (enabled) {
                    Notice(NoticeView.NoticeColor.NEGATIVE, stringResource(2132018063))
                    Spacer(modifier = Modifier.padding(bottom = 16.dp))
                }
                if (showScheduleMsgDialog.value) {
                    // The Field is composed only while the dialog flag is true, so the dialog
                    // vanishes as soon as the first callback resets that flag.
                    Field(SupplyFormFields::scheduledAt) {
                        val value = valueState().value
                        // The first callback only closes the dialog. The second stores the chosen
                        // time, which may be null, and then checks validity.
                        ScheduleMessageDialog(
                            value,
                            { showScheduleMsgDialog.value = false },
                            { time: LocalDateTime? ->
                                setValue(time)
                                // Submits right after a schedule date is picked, when the form is valid
                                if (isFormValid()) {
                                    onSubmit()
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Date picker for the validity of the supplies:
 * the start and the end date-time of the supply message.
 */
@Composable
fun SupplyDatePicker(date: SupplyDate.SelectedDate,
                     onSupplyDateChange: (SupplyDate.SelectedDate) -> Unit,
                     validation: ValidationResult) {

    // Copying date changes only the start and keeps the end. For example, a period from 09:00 to
    // 17:00 with a new start of 08:00 becomes 08:00 to 17:00, while a null pick clears only the
    // start.
    val onScheduledDateSelected = { scheduledDate: LocalDateTime? ->
        if (scheduledDate == null) {
            onSupplyDateChange(date.copy(startDateTime = null))
        } else {
            onSupplyDateChange(date.copy(startDateTime = scheduledDate))
        }
    }

    // The same approach for the end: a pick of 18:00 on a period from 09:00 to 17:00 gives 09:00
    // to 18:00.
    val onSupplyDateSelected = { scheduledDate: LocalDateTime? ->
        if (scheduledDate == null) {
            onSupplyDateChange(date.copy(endDateTime = null))
        } else {
            onSupplyDateChange(date.copy(endDateTime = scheduledDate))
        }
    }

    // Two sibling Columns are emitted straight into the caller's layout, with no wrapping
    // container: the first for the start, the second for the end.
    Column {
        Row(modifier = Modifier.fillMaxWidth()) {
            InputLabel(stringResource(R.string.supply_failure_date_label),
                       modifier = Modifier.weight(0.55f))

            InputLabel(stringResource(R.string.supply_failure_time_label),
                       modifier = Modifier.weight(0.45f)
                           .padding(start = 8.dp))
        }
        // No min or max date is passed, so the widget accepts any start; the range is checked only
        // by the form's validSupplyDate rule.
        DatePickerWidget(startDate = date.startDateTime,
                         isEnabled = true,
                         minDate = null,
                         maxDate = null,
                         onDateSelected = onScheduledDateSelected)
    }
    Column {
        Row(modifier = Modifier.fillMaxWidth()) {
            InputLabel(stringResource(R.string.supply_date_time_until_date),
                       modifier = Modifier.weight(0.55f))

            InputLabel(stringResource(R.string.supply_date_time_until_time),
                       modifier = Modifier.weight(0.45f)
                           .padding(start = 8.dp))
        }
        // This picker is bound to the end date-time and routes picks through onSupplyDateSelected.
        DatePickerWidget(startDate = date.endDateTime,
                         isEnabled = true,
                         minDate = null,
                         maxDate = null,
                         onDateSelected = onSupplyDateSelected)

        // A single error line is shown, under the end picker, for the whole supply-date field. A
        // missing message is shown as an empty string.
        if (validation.hasError) {
            val error = validation.errorMessage()
            InputError(error ?: "")
        }
    }
}
