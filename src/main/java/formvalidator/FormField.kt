/*
 * Shows one form property as two StateFlows, its value and its validation, both first read from
 * the Form. updateValue only passes input to the form; the flows change when the form calls
 * revalidate after replacing its state.
 */
package formvalidator

import formvalidator.validation.ValidationResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.reflect.KProperty1

class FormField<T, V>(private val form: Form<T>, private val property: KProperty1<T, V>) {
    private val value = MutableStateFlow(property.get(form.value()))
    private val validation = MutableStateFlow(form.validate(property.name))

    fun value(): StateFlow<V> = value

    fun validation(): StateFlow<ValidationResult> = validation

    fun updateValue(input: V) {
        form.update(property.name, input)
    }

    internal fun revalidate() {
        value.value = property.get(form.value())
        validation.value = form.validate(property.name)
    }
}
