package formvalidator.validation

/**
 * Checks a whole form value; the result holds one entry per checked property name.
 */
fun interface Validator<T> {
    fun validate(value: T): Map<String, ValidationResult>
}
