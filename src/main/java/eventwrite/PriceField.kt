/*
 * Renders a switch and, while it is on, a decimal text input that together edit a PricingChoice
 * form field. The switch state lives in the caller's priced MutableState, which onCheckedChange
 * updates together with the field value. Each edit is filtered by DecimalFormatHelper and stored
 * as a string in EventPricing. The string is padded when the input loses focus, and it is drawn
 * through DecimalVisualTransformation using the locale's symbols. The currency symbol goes before
 * or after the text, depending on whether the currency has fraction digits.
 */
package eventwrite

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ixretec.compose.LabeledSwitch
import app.ixretec.compose.TextInput
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.message_write.compose.DecimalFormatHelper
import com.ixretec.ixretec.ui.message_write.compose.DecimalVisualTransformation
import app.ui.warning.EventFormFields as EventWriteData
import app.ui.warning.PricingChoice
import com.ixretec.ixretec.util.CurrencyFormatter
import validation.SendStatusMessages
import formvalidator.compose.FormFieldScope
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

class PriceField(
    private val priced: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val currency: Currency,
    private val focusManager: FocusManager,
    private val locale: Locale,
) {
    @Composable
    fun Content(field: FormFieldScope<EventWriteData, PricingChoice>) {
        LabeledSwitch(
            label = stringResource(R.string.propertyeditor_ispriced),
            checked = priced.value,
            onCheckedChange = { onCheckedChange(field = field, checked = it) },
        )

        // The input's visibility follows priced, not the field value, so the two can differ. The
        // code below reads the value loosely for that reason.
        if (priced.value) {
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
            // With as?, a value that is not EventPricing, such as Unpriced, yields null instead of
            // throwing. The text then shows as empty through orEmpty.
            val rawCapacity = field.value.value as? PricingChoice.EventPricing
            val priceString = rawCapacity?.pricing.orEmpty()
            // When fractionDigits returns 0, the symbol becomes a leading icon. Otherwise it is a
            // trailing icon.
            val isWholeCurrency = (CurrencyFormatter.fractionDigits(currency) == 0)
            TextInput(
                value = priceString,
                onValueChange = { newValue -> onValueChange(field = field, newValue = newValue) },
                modifier =
                    Modifier
                        .padding(0.dp)
                        .focusRequester(focusRequester)
                        .onFocusChanged { focus -> onFocusChange(priceString, field, focus) },
                error = SendStatusMessages.message(statuses = field.validation.value),
                label = stringResource(R.string.propertyeditor_priced_title),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                keyboardActions =
                    KeyboardActions(
                        onDone = { onKeyboardDone(focusManager = focusManager, scope = this) },
                    ),
                singleLine = true,
                leadingIcon =
                    if (isWholeCurrency) {
                        { Text(text = currency.symbol) }
                    } else {
                        // Together with the trailing branch, this puts the symbol on exactly one
                        // side.
                        null
                    },
                trailingIcon =
                    if (isWholeCurrency) {
                        null
                    } else {
                        { Text(text = currency.symbol) }
                    },
                visualTransformation =
                    DecimalVisualTransformation(
                        decimalFormatter =
                            DecimalFormatHelper(symbols = DecimalFormatSymbols(locale)),
                    ),
            )
        }
    }

    private fun onCheckedChange(
        field: FormFieldScope<EventWriteData, PricingChoice>,
        checked: Boolean,
    ) {
        when (checked) {
            true -> {
                // priced and the field value are changed together, because the visibility reads
                // one and the data lives in the other.
                priced.value = true
                // Turning the switch on starts from EventPricing's default arguments, discarding
                // any earlier amount.
                field.updateValue(value = PricingChoice.EventPricing())
            }
            false -> {
                priced.value = false
                field.updateValue(value = PricingChoice.Unpriced)
            }
        }
    }

    private fun onFocusChange(
        priceString: String,
        field: FormFieldScope<EventWriteData, PricingChoice>,
        focus: FocusState,
    ) {
        // If we are losing focus, update the amount with the padded decimal.
        if (!focus.isFocused && priceString.isNotEmpty()) {
            // priceString is the text captured at the last composition. The padding is only
            // applied when that text is non-empty.
            field.updateValue(
                value =
                    PricingChoice.EventPricing(
                        pricing = DecimalFormatHelper().padDecimals(input = priceString),
                    ),
            )
        }
    }

    private fun onKeyboardDone(
        focusManager: FocusManager,
        scope: KeyboardActionScope,
    ) {
        // Clearing focus makes the input report a lost focus, which triggers onFocusChange and
        // pads the amount.
        focusManager.clearFocus()
    }

    private fun onValueChange(
        field: FormFieldScope<EventWriteData, PricingChoice>,
        newValue: String,
    ) {
        // Only the output of filterInput is stored. A keystroke it rejects never reaches the
        // field, so the input keeps showing the earlier value.
        val filtered = DecimalFormatHelper().filterInput(input = newValue)
        field.updateValue(value = PricingChoice.EventPricing(pricing = filtered))
    }
}
