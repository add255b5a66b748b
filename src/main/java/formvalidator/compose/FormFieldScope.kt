/*
 * Exposes one FormField to composables: value and validation are collected into Compose State when
 * read, and every write, under any of its names, goes to updateValue.
 */
package formvalidator.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import formvalidator.FormField
import formvalidator.validation.ValidationResult

class FormFieldScope<T, V>(private val formField: FormField<T, V>) {
    /**
     * Calls collectAsState on each read, so it can only be read during composition, and the State
     * follows the field's validation as it changes.
     */
    val validation: State<ValidationResult>
        @Composable get() = formField.validation().collectAsState()

    val value: State<V>
        @Composable get() = formField.value().collectAsState()

    fun updateValue(input: V) {
        formField.updateValue(input)
    }

    /* The same state and update under the names the write steps call them by. */

    @Composable
    fun valueAsState(): State<V> = value

    @Composable
    fun validationAsState(): State<ValidationResult> = validation

    @Composable
    fun valueState(): State<V> = value

    @Composable
    fun validationState(): State<ValidationResult> = validation

    fun onChange(input: V) = updateValue(input)

    fun setValue(input: V) = updateValue(input)
}
