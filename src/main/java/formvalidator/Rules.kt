package formvalidator

import validation.ValidationRules
import formvalidator.validation.ValidationResult

private fun size(value: Any?): Number? = when (value) {
    is Number -> value
    is CharSequence -> value.length
    is Collection<*> -> value.size
    else -> null
}

fun ValidationRules<*, *>.minLength(length: Int, message: String) =
    rule(message) { ((it as? CharSequence)?.length ?: 0) >= length }

fun ValidationRules<*, *>.maxLength(length: Int, message: String) =
    rule(message) { ((it as? CharSequence)?.length ?: 0) <= length }

/** A number by its value, text by its length, a list by its size. */
fun ValidationRules<*, *>.minimum(minimum: Int, message: String) =
    rule(message) { size(it)?.let { size -> size.toDouble() >= minimum } ?: false }

fun ValidationRules<*, *>.maximum(maximum: Int, message: String) =
    rule(message) { size(it)?.let { size -> size.toDouble() <= maximum } ?: true }

/** The first message of an invalid result, null for a valid one. */
fun ValidationResult.errorMessage(): String? = (this as? ValidationResult.Invalid)?.messages?.firstOrNull()
