/*
 * Renders a switch and, while it is on, a number-only text input that together edit one
 * CapacityChoice form field. The field value itself decides what is shown: when it is
 * SelectedCapacity the switch is on and the input appears, and otherwise only the switch appears.
 * Turning the switch on or off writes a new CapacityChoice. Each edit in the input replaces the
 * value with a SelectedCapacity built from the parsed text. The shared focusRequester puts focus
 * in the input when it appears, and the Done key clears focus through focusManager.
 */
package eventwrite

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ixretec.compose.LabeledSwitch
import app.ixretec.compose.TextInput
import com.ixretec.ixretec.R
import app.ui.warning.EventFormFields as EventWriteData
import app.ui.warning.CapacityChoice
import validation.SendStatusMessages
import formvalidator.compose.FormFieldScope

class CapacityField(
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
) {
    @Composable
    fun Content(field: FormFieldScope<EventWriteData, CapacityChoice>) {
        LabeledSwitch(
            label = stringResource(R.string.properties_maxattendees),
            checked = field.value.value is CapacityChoice.SelectedCapacity,
            onCheckedChange = { onCheckedChange(field = field, checked = it) },
        )

        // The input's visibility comes from the field value, not from separate state, so a value
        // set elsewhere also shows or hides it.
        if (field.value.value is CapacityChoice.SelectedCapacity) {
            // Keyed on Unit, the effect runs once each time this branch enters composition, not on
            // every recomposition, so focus is requested only when the input first appears.
            LaunchedEffect(Unit) { focusRequester.requestFocus() }

            // The check just above guarantees this cast succeeds.
            val rawCapacity = field.value.value as CapacityChoice.SelectedCapacity
            val capacityString =
                when (rawCapacity.maxCapacity) {
                    // A missing number is shown as empty text, for example right after the switch
                    // is turned on.
                    null -> ""
                    else -> rawCapacity.maxCapacity.toString()
                }

            TextInput(
                value = capacityString,
                onValueChange = { capacity -> onCapacityChange(field = field, capacity = capacity) },
                modifier =
                    Modifier
                        .padding(0.dp)
                        .focusRequester(focusRequester),
                error = SendStatusMessages.message(statuses = field.validation.value),
                label = stringResource(R.string.app_maximum_capacity),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                keyboardActions =
                    KeyboardActions(
                        onDone = { onKeyboardDone(focusManager = focusManager, scope = this) },
                    ),
                singleLine = true,
            )
        }
    }

    private fun onCheckedChange(
        field: FormFieldScope<EventWriteData, CapacityChoice>,
        checked: Boolean,
    ) {
        when (checked) {
            // Turning the switch on starts from SelectedCapacity's default arguments and discards
            // any number entered earlier.
            true -> field.updateValue(value = CapacityChoice.SelectedCapacity())
            false -> field.updateValue(value = CapacityChoice.Unlimited)
        }
    }

    private fun onKeyboardDone(
        focusManager: FocusManager,
        scope: KeyboardActionScope,
    ) {
        focusManager.clearFocus()
    }

    private fun onCapacityChange(
        field: FormFieldScope<EventWriteData, CapacityChoice>,
        capacity: String,
    ) {
        // toIntOrNull turns "12" into 12 and "007" into 7, which is shown back as "7". Text like
        // "", "12a" or a number beyond Int range becomes null, so the input is redrawn as empty.
        val parsedCapacity =
            capacity
                .let { it.toIntOrNull() }
                .let { CapacityChoice.SelectedCapacity(maxCapacity = it) }
        field.updateValue(value = parsedCapacity)
    }
}
