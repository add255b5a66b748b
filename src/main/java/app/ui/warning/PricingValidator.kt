/*
 * Checks a PricingChoice against a paid-event switch and a minimum price. The switch is read on
 * every validate call, even for Unpriced, and the EventPricing text is parsed and sorted into
 * missing, too low or acceptable.
 */
package app.ui.warning

import com.ixretec.ixretec.util.CurrencyFormatter
import formvalidator.validation.ValidationResult
import validation.Validator3

class PricingValidator(
    private val isPaidEventEnabled: () -> Boolean,
    private val errorMessage: String,
    private val invalidMinPrice: String
) : Validator3<PricingChoice> {

    override fun validate(value: PricingChoice): ValidationResult {
        val requiresPrice = isPaidEventEnabled()

        return when (value) {
            is PricingChoice.EventPricing -> {
                // A price of zero counts as no price at all
                val parsedPrice = CurrencyFormatter.parseAmount(value.pricing).toDouble().takeIf { it != 0.0 }
                // With no usable price, the paid-event switch decides between the missing-price
                // error and passing.
                if (parsedPrice == null) {
                    if (requiresPrice) {
                        ValidationResult.of(false, errorMessage)
                    } else {
                        ValidationResult.Valid
                    }
                } else if (parsedPrice < 2.0) {
                    // Example: a parsed 1.5 is nonzero but under 2.0, so it gets invalidMinPrice,
                    // while 2.0 itself passes.
                    ValidationResult.of(false, invalidMinPrice)
                } else {
                    ValidationResult.Valid
                }
            }

            is PricingChoice.Unpriced -> ValidationResult.Valid
        }
    }
}
