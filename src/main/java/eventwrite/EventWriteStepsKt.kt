/*
 * Builds the event-writing step of the message composer in Compose: a start/end time picker pair,
 * a start/end date picker pair, and the form screen that validates an EventMessage. The pickers
 * keep no state of their own. Their callbacks go through private apply helpers, which build a new
 * SelectedDate from the current one and pass it to the caller's change lambda. EventWriteView
 * builds a validator whose per-field rules come from the private add helpers, wraps the remembered
 * form state in Form, and streams each new form value to onFormValueChanged. Some of those rules
 * read the allDay and isPaid states when validation runs.
 */
package eventwrite

import android.content.Context
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.ui.message_write.compose.ComposeState.MessageWriteState
import app.ixretec.compose.DatePicker
import app.ixretec.compose.InputError as ErrorText
import app.ixretec.compose.InputLabel
import app.ixretec.compose.TimePicker
import forms.StepScaffold
import app.ui.warning.DateChoice.SelectedDate
import app.ui.warning.EventFormFields as EventMessage
import eventmessage.conditionalField
import eventmessage.linkedOptionalField
import eventmessage.requiredField
import eventmessage.requiredWithMessage
import eventmessage.validDeadline
import formvalidator.validation.ValidationResult as FieldValidation
import formvalidator.errorMessage
import formvalidator.maximum
import formvalidator.minimum
import formvalidator.validFormat
import formcompose.Form
import formvalidator.compose.rememberFormState
import formvalidator.dsl.FieldScope
import formvalidator.dsl.field
import formvalidator.dsl.optionalField
import formvalidator.dsl.validator
import java.text.NumberFormat
import java.time.LocalDate
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Takes the scope only so it fits the same lambda shape as the other helpers; capacity gets no
 * rules.
 */
private fun noopOptionalField(scope: FieldScope) {
    // No rules: the field is optional.
}

/**
 * Each add helper binds one validation rule from the shared DSL to a localized message read from
 * the Context, so the messages follow the device language.
 */
private fun addOptionalTextField(
    ctx: Context,
    scope: FieldScope,
) {
    scope.validFormat(ctx.getString(2132017510))
}

private fun addLabeledField(
    ctx: Context,
    scope: FieldScope,
) {
    scope.validDeadline(ctx.getString(2132017508))
}

private fun addRequiredLabeledField(
    ctx: Context,
    scope: FieldScope,
) {
    scope.requiredField(ctx.getString(2132017520))
}

private fun addOptionalLinkedField(
    ctx: Context,
    scope: FieldScope,
) {
    scope.linkedOptionalField(ctx.getString(2132017502))
}

private fun addConditionalField(
    ctx: Context,
    minimumPrice: String,
    isPaid: MutableState<Boolean>,
    scope: FieldScope,
) {
    // The condition is a lambda rather than a Boolean, so the rule reads isPaid at validation time
    // and follows toggles made after the validator was built. The minimum price text is passed as
    // a format argument into the message.
    scope.conditionalField(
        condition = { isPaid.value },
        placeholder = ctx.getString(2132017520),
        message = ctx.getString(2132017504, minimumPrice),
    )
}

private fun addMinimumOneField(
    ctx: Context,
    scope: FieldScope,
) {
    scope.minimum(1, ctx.getString(2132017520))
}

private fun addBoundedField(
    ctx: Context,
    scope: FieldScope,
) {
    // Applies bounds of 1 and 10000 through minimum and maximum, each with its own message; the
    // title field gets only the lower bound.
    scope.minimum(1, ctx.getString(2132017520))
    scope.maximum(10000, ctx.getString(2132017500))
}

private fun addRequiredFieldWithMessage(
    ctx: Context,
    allDay: MutableState<Boolean>,
    scope: FieldScope,
) {
    // Like the pricing rule, the condition reads allDay lazily. This rule passes a separate
    // invalidMessage alongside the ordinary message.
    scope.requiredWithMessage(
        condition = { allDay.value },
        placeholder = ctx.getString(2132017520),
        message = ctx.getString(2132017503),
        invalidMessage = ctx.getString(2132017509),
    )
}

private fun applyStartTime(
    onChange: (SelectedDate) -> Unit,
    dateRange: SelectedDate,
    start: java.time.LocalTime?,
) {
    // Clearing the start time resets the whole range, end included, rather than only the start.
    if (start == null) {
        onChange(SelectedDate(null, null))
    } else {
        // When no start date exists yet, the time is placed on today. For example, picking 09:00
        // with an empty range gives a start of today at 09:00.
        val date = dateRange.startDateTime?.toLocalDate() ?: LocalDate.now()
        val startProduct = start.atDate(date)
        // An existing end is kept as is. A missing end becomes one minute after the new start, so
        // picking 09:00 on an empty range yields 09:00 to 09:01.
        onChange(dateRange.copy(startDateTime = startProduct, endDateTime = dateRange.endDateTime ?: startProduct.plusMinutes(1)))
    }
}

private fun applyEndTime(
    onChange: (SelectedDate) -> Unit,
    dateRange: SelectedDate,
    end: java.time.LocalTime?,
) {
    // Mirrors applyStartTime: clearing the end time resets both ends.
    if (end == null) {
        onChange(SelectedDate(null, null))
    } else {
        val endProduct = (dateRange.endDateTime?.toLocalDate() ?: LocalDate.now()).atTime(end)
        // A missing start is filled in as one minute before the new end. Picking an end of 17:00
        // on an empty range therefore gives 16:59 to 17:00 today.
        onChange(dateRange.copy(startDateTime = dateRange.startDateTime ?: endProduct.minusMinutes(1), endDateTime = endProduct))
    }
}

/**
 * Start and end time pickers side by side, followed by the validation error if any.
 */
@Composable
fun TimeRangePicker(
    dateRange: SelectedDate,
    onTimeRangeChange: (SelectedDate) -> Unit,
    validation: FieldValidation,
) {
    Column {
        // The two boxes each take weight 1f, so they split the row evenly. Only the left one adds
        // 8dp end padding as the gap.
        Row(Modifier.fillMaxWidth()) {
            Box(
                Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
            ) {
                Column {
                    InputLabel(stringResource(2132018303))
                    TimePicker(
                        time = dateRange.startDateTime?.toLocalTime(),
                        labelId = null,
                        onTimeChange = { applyStartTime(onTimeRangeChange, dateRange, it) },
                    )
                }
            }
            Box(Modifier.weight(1f)) {
                Column {
                    InputLabel(stringResource(2132017493))
                    TimePicker(
                        time = dateRange.endDateTime?.toLocalTime(),
                        labelId = null,
                        onTimeChange = { applyEndTime(onTimeRangeChange, dateRange, it) },
                    )
                }
            }
        }
        if (validation.hasError) {
            // An error with no message still shows the error slot, with empty text.
            ErrorText(validation.errorMessage ?: "")
        }
    }
}

private fun applyStartDate(
    onChange: (SelectedDate) -> Unit,
    dateRange: SelectedDate,
    start: java.time.LocalDateTime?,
) {
    when {
        // Clearing the start date clears only the start and leaves the end untouched, unlike the
        // time pickers.
        start == null -> onChange(dateRange.copy(startDateTime = null))
        else -> onChange(dateRange.copy(startDateTime = start.with(java.time.LocalTime.MIN)))
    }
}

private fun applyEndDate(
    onChange: (SelectedDate) -> Unit,
    dateRange: SelectedDate,
    end: java.time.LocalDateTime?,
) {
    when {
        end == null -> onChange(dateRange.copy(endDateTime = null))
        else -> onChange(dateRange.copy(endDateTime = end.with(java.time.LocalTime.MIN)))
    }
}

/**
 * Start and end date pickers, each truncated to the start of the day,
 * followed by the validation error if any.
 */
@Composable
fun DateRangePicker(
    dateRange: SelectedDate,
    onDateRangeChange: (SelectedDate) -> Unit,
    validation: FieldValidation,
) {
    // The two Columns are emitted directly into the caller's layout, so they stack in whatever
    // container calls DateRangePicker.
    Column {
        InputLabel(stringResource(2132018302))
        DatePicker(
            selectedDate = dateRange.startDateTime,
            includeTimes = false,
            label = null,
            onDateChanged = { applyStartDate(onDateRangeChange, dateRange, it) },
        )
    }
    Column {
        InputLabel(stringResource(2132017492))
        DatePicker(
            selectedDate = dateRange.endDateTime,
            includeTimes = false,
            label = null,
            onDateChanged = { applyEndDate(onDateRangeChange, dateRange, it) },
        )
        // The range error is shown once, under the end date picker only.
        if (validation.hasError) {
            ErrorText(validation.errorMessage ?: "")
        }
    }
}

/**
 * The event write step: validates the event message form and forwards
 * every form value change to [onFormValueChanged].
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EventWriteView(
    state: MessageWriteState,
    community: CommunityEntity?,
    eventMessage: EventMessage,
    isEditing: Boolean,
    onFormValueChanged: (EventMessage) -> Unit,
    setValidationCheck: ((() -> Boolean) -> Unit)?,
    showScheduleMsgDialog: MutableState<Boolean>,
    onSubmit: () -> Unit,
    onClickSummaryLine: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // createRefs returns a factory whose destructuring yields fresh FocusRequesters. Remembering
    // it keeps the same six across recompositions, so focus moves between fields stay stable.
    val (firstFocus, secondFocus, thirdFocus, fourthFocus, fifthFocus, sixthFocus) =
        remember { FocusRequester.createRefs() }
    val allDay = remember { mutableStateOf(false) }
    val showTimePicker = remember { mutableStateOf(true) }
    val isPaid = remember { mutableStateOf(false) }
    val dateRangeState = remember { mutableStateOf(SelectedDate()) }

    // The price feature depends on the channel's permission set holding this exact permission
    // string.
    val priceFeatureEnabled = state.messageWriteStep.channel.permissions.contains("message.event.price.create")
    val localeSettings = community?.communityMetaData?.localeSettings
    val locale = Locale.getDefault()
    // Fall back to the device locale's currency when the community has none configured.
    val currency = localeSettings?.defaultCurrencyCode?.let { Currency.getInstance(it) } ?: Currency.getInstance(locale)
    // Formats 2.0 in the currency above, using the device locale's number format. The text
    // goes into the price error message.
    val minimumPrice = NumberFormat.getCurrencyInstance(locale).also { it.currency = currency }.format(2.0)
    // The validator is rebuilt on each recomposition. Its conditional rules capture the remembered
    // allDay and isPaid holders rather than their values, so they stay current.
    val validator =
        validator<EventMessage> {
            field(EventMessage::title) { addMinimumOneField(context, this) }
            field(EventMessage::message) { addBoundedField(context, this) }
            field(EventMessage::dateChoice) { addRequiredFieldWithMessage(context, allDay, this) }
            optionalField(EventMessage::capacity) { noopOptionalField(this) }
            optionalField(EventMessage::place) { addOptionalTextField(context, this) }
            field(EventMessage::closeDate) { addLabeledField(context, this) }
            field(EventMessage::publishStatus) { addRequiredLabeledField(context, this) }
            optionalField(EventMessage::videoUrl) { addOptionalLinkedField(context, this) }
            field(EventMessage::pricing) {
                addConditionalField(
                    context,
                    minimumPrice,
                    isPaid,
                    this,
                )
            }
        }
    val formState = rememberFormState(eventMessage)

    // Report every change of the form's value to the caller.
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, it starts once. It keeps calling the
        // onFormValueChanged passed in on first composition. snapshotFlow emits the initial value
        // first, then each new value that differs from the last.
        snapshotFlow { formState.value }
            .onEach { onFormValueChanged(it) }
            .launchIn(this)
    }
    LaunchedEffect(allDay.value) {
        // Choosing all-day hides the time pickers, and turning it off shows them again.
        // showTimePicker starts as true to match allDay starting false.
        showTimePicker.value = !allDay.value
    }
    // The step title, as the other write steps show it.
    val errorText = state.messageWriteStep.title?.let { it.formatString(context) } ?: ""

    StepScaffold(errorText) {
        Column(
            modifier =
            Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .imePadding()
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                },
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            Form(formState, validator) {
                // Arguments are passed by position, so their order must match
                // EventWriteFormContent's parameter list. That includes the interleaved focus
                // requesters and the shared allDay, isPaid and dateRangeState holders, which the
                // content reads and writes.
                EventWriteFormContent(
                    setValidationCheck,
                    isEditing,
                    showScheduleMsgDialog,
                    firstFocus,
                    secondFocus,
                    allDay,
                    dateRangeState,
                    thirdFocus,
                    fourthFocus,
                    state,
                    onClickSummaryLine,
                    priceFeatureEnabled,
                    fifthFocus,
                    focusManager,
                    isPaid,
                    sixthFocus,
                    currency,
                    locale,
                    onSubmit,
                )
            }
        }
    }
}
