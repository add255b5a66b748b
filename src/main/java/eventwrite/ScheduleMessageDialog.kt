/*
 * A modal dialog lets the user pick a date and time for a scheduled message and returns the value
 * only after it passes validation. A validator on ScheduledDateFormFields requires the date to be
 * present and in the future, with messages from string resources. The form state starts from the
 * given time, which may be null. form(...) joins the state and the validator, and the date field
 * is rendered by DateTimeComposable. Cancel and outside dismissal both call onDismiss. The
 * schedule button checks the validation result and calls onScheduleAction with the stored date
 * only when the result is Valid.
 */
package eventwrite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ixretec.ixretec.R
import app.compose.AppButton
import app.compose.AppTextButton
import app.ui.warning.futureDate
import app.ui.warning.requiredDate
import formvalidator.compose.form
import formvalidator.compose.field as rememberFormField
import formvalidator.compose.rememberFormState
import formvalidator.dsl.field
import formvalidator.dsl.validator
import formvalidator.validation.ValidationResult
import java.time.LocalDateTime

@Composable
internal fun ScheduleMessageDialog(
    time: LocalDateTime?,
    onDismiss: () -> Unit,
    onScheduleAction: (LocalDateTime) -> Unit,
) {
    val context = LocalContext.current
    // The validator is built in composition without remember, so each recomposition builds a new
    // one. Its two messages are read through the current context's resources.
    val validator =
        validator<ScheduledDateFormFields> {
            field(ScheduledDateFormFields::date) {
                requiredDate(context.getString(R.string.field_required))
                futureDate(context.getString(R.string.cannot_be_past))
            }
        }
    // Seeds the form with the incoming time. A null time starts with an empty date, which the
    // required-date rule rejects until one is picked.
    val formState = rememberFormState(ScheduledDateFormFields(date = time))

    form(formState, validator) {
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp),
                contentAlignment = Alignment.Center,
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    elevation = 8.dp,
                ) {
                    Column(
                        modifier = Modifier.padding(14.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            modifier = Modifier.padding(bottom = 24.dp),
                            text = stringResource(R.string.schedule_message_sheet_title),
                            style = MaterialTheme.typography.h6,
                        )

                        // Gives DateTimeComposable the form's field state for the date property
                        // alone.
                        it.rememberFormField(ScheduledDateFormFields::date) { fieldState ->
                            DateTimeComposable(field = fieldState)
                        }

                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = 24.dp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Cancel only calls onDismiss, the same as dismissing from outside,
                            // and leaves the form state as it is.
                            AppTextButton(onClick = onDismiss) {
                                Text(text = stringResource(id = R.string.cancel_button))
                            }

                            // Only schedules when the form's validation result is valid
                            val onConfirm =
                                remember(it, onScheduleAction, formState) {
                                    {
                                        // The date!! below throws on a null date. Reaching it
                                        // needs a Valid result, which the required-date rule is
                                        // meant to withhold while the date is empty.
                                        if (it.getValidationResult() is ValidationResult.Valid) {
                                            onScheduleAction(formState.value.date!!)
                                        }
                                    }
                                }

                            // On an invalid result the press does nothing: it neither calls
                            // onScheduleAction nor closes the dialog.
                            AppButton(onClick = onConfirm) {
                                Text(text = stringResource(id = R.string.schedule_button))
                            }
                        }
                    }
                }
            }
        }
    }
}
