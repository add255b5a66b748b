package formvalidator

import formvalidator.validation.ValidationResult
import validation.ValidationRules

/** Text, when given, must hold more than blanks. */
fun ValidationRules<*, *>.validFormat(message: String) =
    rule(message) { value -> value == null || value.toString().isNotBlank() }

/** The first message of an invalid result, as a property for the event write step. */
val ValidationResult.errorMessage: String? get() = errorMessage()
