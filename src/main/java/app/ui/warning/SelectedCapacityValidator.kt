/*
 * Checks a CapacityChoice, where Unlimited always passes and SelectedCapacity passes only when
 * maxCapacity is set.
 */
package app.ui.warning

import formvalidator.validation.ValidationResult
import validation.Validator3

internal class SelectedCapacityValidator(
    private val errorMessage: String
) : Validator3<CapacityChoice> {

    override fun validate(value: CapacityChoice): ValidationResult {
        return when (value) {
            is CapacityChoice.SelectedCapacity -> {
                // Any number counts, including zero or negative, since only null is rejected.
                if (value.maxCapacity == null) {
                    ValidationResult.of(false, errorMessage)
                } else {
                    ValidationResult.Valid
                }
            }
            is CapacityChoice.Unlimited -> ValidationResult.Valid
        }
    }
}
