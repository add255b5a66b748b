/*
 * Stacks each message of an Invalid result in a Column through error; any other result renders
 * nothing.
 */
package formvalidator.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import formvalidator.validation.ValidationResult

@Composable
fun errorMessages(result: ValidationResult, error: @Composable (String) -> Unit) {
    if (result is ValidationResult.Invalid) {
        Column { result.messages.forEach { error(it) } }
    }
}
