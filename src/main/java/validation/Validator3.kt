package validation

import formvalidator.validation.ValidationResult

/** Checks one field's value. */
fun interface Validator3<V> {
    fun validate(value: V): ValidationResult
}
