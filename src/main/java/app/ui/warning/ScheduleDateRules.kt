package app.ui.warning

import validation.ValidationRules
import java.time.LocalDateTime

/** A date must be given. */
fun ValidationRules<*, *>.requiredDate(message: String) =
    rule(message) { value -> value != null }

/** A given date must not lie in the past. */
fun ValidationRules<*, *>.futureDate(message: String) =
    rule(message) { value -> value == null || !(value as LocalDateTime).isBefore(LocalDateTime.now()) }
