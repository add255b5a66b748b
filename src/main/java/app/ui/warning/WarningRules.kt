package app.ui.warning

import validation.ValidationRules
import java.time.temporal.Temporal

/* The rules that the warning write step's validator names. */

/** A value is given: null fails. */
fun <V> ValidationRules<*, V>.required(message: String) {
    validators().add(NotNullValidator(message))
}

/** Text with at least one character that is not white space. */
fun ValidationRules<*, *>.nonBlank(message: String) =
    rule(message) { (it as? CharSequence)?.isNotBlank() ?: false }

/** A date or a date and time. */
fun ValidationRules<*, *>.validDate(message: String) =
    rule(message) { it is Temporal }
