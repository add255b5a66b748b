package formvalidator.compose

import androidx.compose.runtime.Composable
import formvalidator.validation.ValidationResult

/** The warning write step's way of showing a field's messages, as errorMessages shows them. */
object ErrorMessages {
    @Composable
    fun showErrors(errors: ValidationResult, errorContent: @Composable (String) -> Unit) =
        errorMessages(errors, errorContent)
}
