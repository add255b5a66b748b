/*
 * Lays out the event write step inside an event form scope, binding each form field to its input
 * and chaining keyboard focus through the requesters it is given. It shares state with its caller
 * in both directions: the validity check goes out once through setValidationCheck, the full-day
 * flag is mirrored into allDay for the date range field, and showScheduleMsgDialog decides whether
 * the schedule dialog is shown. Picking a time in that dialog stores it in scheduledAt and calls
 * onSubmit only while the whole form validates.
 */
package eventwrite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ixretec.compose.LabeledSwitch
import app.ixretec.compose.MessageSummaryLine
import app.ui.warning.DateChoice.SelectedDate
import app.ui.warning.EventFormFields
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.ui.message_write.compose.ComposeState.MessageWriteState
import com.ixretec.ixretec.view.NoticeView
import components.InputTextArea
import components.InputTextField
import components.Notice
import formcompose.Field
import formvalidator.compose.FormScope
import formvalidator.errorMessage
import formvalidator.validation.ValidationResult
import java.time.LocalDateTime
import java.util.Currency
import java.util.Locale

/**
 * The fields of the event write step inside its form: title, message, date range, place, video
 * link, registration, price, attachments and the message options, then the schedule dialog that
 * submits the form.
 */
@Composable
fun FormScope<EventFormFields>.EventWriteFormContent(
    setValidationCheck: ((() -> Boolean) -> Unit)?,
    isEditing: Boolean,
    showScheduleMsgDialog: MutableState<Boolean>,
    firstFocus: FocusRequester,
    secondFocus: FocusRequester,
    allDay: MutableState<Boolean>,
    dateRangeState: MutableState<SelectedDate>,
    thirdFocus: FocusRequester,
    fourthFocus: FocusRequester,
    state: MessageWriteState,
    onClickSummaryLine: () -> Unit,
    priceFeatureEnabled: Boolean,
    fifthFocus: FocusRequester,
    focusManager: FocusManager,
    isPaid: MutableState<Boolean>,
    sixthFocus: FocusRequester,
    currency: Currency,
    locale: Locale,
    onSubmit: () -> Unit,
) {
    // Reads validation at each call rather than capturing it now, so the caller's check reflects
    // the latest state.
    val isFormValid = { validation is ValidationResult.Valid }
    // Keyed on Unit, so the check is handed over once when the step enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        setValidationCheck?.invoke(isFormValid)
    }
    val next = KeyboardOptions(imeAction = ImeAction.Next)
    Field(EventFormFields::title) {
        InputTextField(
            selected = valueState().value,
            onValueChanged = { setValue(it) },
            modifier = Modifier.focusRequester(firstFocus),
            error = validationState().value.errorMessage,
            hint = stringResource(R.string.messageWrite_title),
            keyboardOptions = next,
        )
    }
    Field(EventFormFields::message) {
        InputTextArea(
            selected = valueState().value,
            onValueChanged = { setValue(it) },
            error = validationState().value.errorMessage,
            hint = stringResource(R.string.messageWrite_message),
            focusRequester = secondFocus,
        )
    }
    // The switch is drawn by EventWriteSingletons; the effect then copies each new value into
    // allDay, which DateRangeField below reads, so the date inputs follow the switch after the
    // composition in which it changes.
    Field(EventFormFields::isFullDayEvent) {
        EventWriteSingletons.allDay(this)
        val isFullDay = valueState().value
        LaunchedEffect(isFullDay) { allDay.value = isFullDay }
    }
    Field(EventFormFields::dateChoice) {
        DateRangeField(allDay, dateRangeState).renderDateField(this)
    }
    // Both the place field and the video link field receive fourthFocus.
    Field(EventFormFields::place) {
        TextFieldWithFocus(thirdFocus, fourthFocus).renderLocationField(this)
    }
    Field(EventFormFields::videoUrl) {
        VideoCallLinkField(fourthFocus).renderLinkField(this)
    }
    Field(EventFormFields::canRegister) {
        LabeledSwitch(stringResource(R.string.evA_can_register), valueState().value, { setValue(it) })
    }
    Field(EventFormFields::capacity) {
        CapacityField(fifthFocus, focusManager).Content(this)
    }
    Field(EventFormFields::closeDate) {
        EventWriteSingletons.deadline(this)
    }
    // With the price feature off, the pricing field is not composed at all, so no price input is
    // shown.
    if (priceFeatureEnabled) {
        Field(EventFormFields::pricing) {
            PriceField(isPaid, sixthFocus, currency, focusManager, locale).Content(this)
        }
    }
    Field(EventFormFields::attachments) {
        EventWriteSingletons.attachments(this)
    }
    // The summary line passes the channel name and targets of the current step with the event
    // type; tapping it calls onClickSummaryLine.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        MessageSummaryLine(state.messageWriteStep.channel.name, state.messageWriteStep.config.targets, MsgTypeEnum.EVENT, false, onClickSummaryLine)
        MessageOptionsSection {
            Field(EventFormFields::notificationDisabled) {
                Switch(checked = valueState().value, onCheckedChange = { setValue(it) })
            }
            Field(EventFormFields::repliesDisabled) {
                Switch(checked = valueState().value, onCheckedChange = { setValue(it) })
            }
        }
    }
    // The notice and the space below it appear only while isEditing is set.
    if (isEditing) {
        Notice(NoticeView.NoticeColor.NEGATIVE, stringResource(2132018063))
        Spacer(modifier = Modifier.padding(bottom = 16.dp))
    }
    // The dialog exists only while the flag is true; closing it clears the flag.
    if (showScheduleMsgDialog.value) {
        Field(EventFormFields::scheduledAt) {
            ScheduleMessageDialog(
                valueState().value,
                { showScheduleMsgDialog.value = false },
                { time: LocalDateTime ->
                    setValue(time)
                    // setValue runs before the check, so the time is in the form when isFormValid
                    // is read; while the form is invalid, onSubmit is not called.
                    if (isFormValid()) {
                        onSubmit()
                    }
                },
            )
        }
    }
}
