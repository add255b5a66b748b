/*
 * Extension functions on a ValidationRules whose value is a LocalDateTime. Each one appends a
 * single validator, built from the given error message, to the rules' validators.
 */
package app.ui.warning

import validation.ValidationRules
import java.time.LocalDateTime

internal fun ValidationRules<*, LocalDateTime>.addTurnoverError(
    errorMessage: String
) {
    validators().add(TurnoverInput(errorMessage))
}

internal fun ValidationRules<*, LocalDateTime>.addOpenAnswerError(
    errorMessage: String
) {
    validators().add(OpenAnswerInput(errorMessage))
}

internal fun <T : LocalDateTime> ValidationRules<*, T>.addNotNullError(
    errorMessage: String
) {
    validators().add(NotNullValidator<T>(errorMessage))
}
