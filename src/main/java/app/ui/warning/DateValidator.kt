/*
 * Checks a DateChoice for the form validator, returning an invalid result with the given message
 * when no date is set.
 */
package app.ui.warning

import formvalidator.validation.ValidationResult
import validation.Validator3

internal class DateValidator(
    private val errorMessage: String
) : Validator3<DateChoice> {

    override fun validate(value: DateChoice): ValidationResult {
        return when (value) {
            is DateChoice.SelectedDate -> {
                // One bound is enough, so a start with a null end passes.
                if (value.startDateTime == null && value.endDateTime == null) {
                    ValidationResult.of(false, errorMessage)
                } else {
                    ValidationResult.Valid
                }
            }
        }
    }
}
