/*
 * Checks a DeadlineChoice, where an explicit NoDeadline always passes and a SelectedDeadline
 * passes only once its deadline is set.
 */
package app.ui.warning

import formvalidator.validation.ValidationResult
import validation.Validator3

internal class DeadlineValidator(
    private val errorMessage: String
) : Validator3<DeadlineChoice> {

    override fun validate(value: DeadlineChoice): ValidationResult {
        return when (value) {
            is DeadlineChoice.SelectedDeadline -> {
                // A default SelectedDeadline() has a null deadline, so it fails with errorMessage.
                if (value.deadline == null) {
                    ValidationResult.of(false, errorMessage)
                } else {
                    ValidationResult.Valid
                }
            }
            is DeadlineChoice.NoDeadline -> ValidationResult.Valid
        }
    }
}
