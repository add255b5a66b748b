package app.ui.warning

import com.ixretec.ixretec.api.model.IssueType
import validation.ValidationRules
import java.time.temporal.Temporal

/* The rules that the warning write step's validator names. */

/** An issue type is chosen: the empty default type fails. */
fun ValidationRules<*, IssueType>.required(message: String) = addIssueTypeError(message)

/** Text with at least one character that is not white space. */
fun ValidationRules<*, *>.nonBlank(message: String) =
    rule(message) { (it as? CharSequence)?.isNotBlank() ?: false }

/** A date or a date and time. */
fun ValidationRules<*, *>.validDate(message: String) =
    rule(message) { it is Temporal }
