/*
 * Lets form content reach its Form and read its validation; both validation properties call
 * getValidationResult on every access and cache nothing.
 */
package formvalidator.compose

import formvalidator.Form
import formvalidator.validation.ValidationResult

class FormScope<T>(private val form: Form<T>) {
    fun getForm() = form

    fun getValidationResult(): ValidationResult {
        return form.currentValidation()
    }

    /** The form's validation now, as a property. */
    val validationState: ValidationResult get() = getValidationResult()

    val validation: ValidationResult get() = getValidationResult()
}
