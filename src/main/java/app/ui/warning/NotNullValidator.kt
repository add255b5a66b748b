/*
 * Generic check where any non-null value passes and null fails with a one-message Invalid result.
 */
package app.ui.warning

import formvalidator.validation.ValidationResult
import validation.Validator3

internal class NotNullValidator<T>(
    private val errorMessage: String
) : Validator3<T> {
    override fun validate(value: T): ValidationResult {
        return if (value != null) {
            ValidationResult.Valid
        } else {
            ValidationResult.Invalid(listOf(errorMessage))
        }
    }
}
