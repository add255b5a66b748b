package formvalidator.validation

sealed class ValidationResult {
    object Valid : ValidationResult()

    data class Invalid(val messages: List<String>) : ValidationResult()

    companion object {
        fun of(valid: Boolean, message: String): ValidationResult = if (valid) Valid else Invalid(listOf(message))
    }
}
