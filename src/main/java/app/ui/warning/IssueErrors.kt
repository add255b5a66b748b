/*
 * Extension functions that append a validator carrying the given error message: StarInput for
 * IssueType rules, and SingleChoiceInput for SelectionState rules.
 */
package app.ui.warning

import validation.ValidationRules
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.ui.message_write.compose.SelectionState

internal fun ValidationRules<*, IssueType>.addIssueTypeError(
    errorMessage: String
) {
    validators().add(StarInput(errorMessage))
}

internal fun ValidationRules<*, SelectionState>.addLocationError(
    errorMessage: String
) {
    validators().add(SingleChoiceInput(errorMessage))
}
