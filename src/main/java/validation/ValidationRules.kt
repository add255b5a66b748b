package validation

import formvalidator.validation.ValidationResult

/** The rules of one field of a form value T; each gives its message when the value breaks it. */
class ValidationRules<T, V> internal constructor(private val optional: Boolean) {
    val validators = mutableListOf<Validator3<V>>()
    private val rules = mutableListOf<(Any?) -> String?>()

    fun validators(): MutableList<Validator3<V>> = validators

    fun rule(message: String, check: (Any?) -> Boolean) {
        rules += { value -> if (check(value)) null else message }
    }

    fun validate(value: V): ValidationResult {
        // An optional field with no value is valid whatever its rules say.
        if (optional && (value == null || (value is CharSequence && value.isEmpty()))) {
            return ValidationResult.Valid
        }
        val messages = rules.mapNotNull { it(value) } +
            validators.map { it.validate(value) }.filterIsInstance<ValidationResult.Invalid>().flatMap { it.messages }
        return if (messages.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(messages)
    }
}
