/*
 * Result of a check: Valid, or Invalid with its messages; of turns a boolean into one, with a
 * single message on failure.
 */
package formvalidator.validation

sealed class ValidationResult {
    object Valid : ValidationResult()

    data class Invalid(val messages: List<String>) : ValidationResult()

    /** True for an invalid result. */
    val isError: Boolean get() = this is Invalid

    val hasError: Boolean get() = isError

    companion object {
        fun of(valid: Boolean, message: String): ValidationResult = if (valid) Valid else Invalid(listOf(message))
    }
}
