/*
 * Ties a FormState value to a Validator and hands out one FormField per property name, created on
 * first request and then cached. An update writes the input into the state, then makes every
 * cached field re-read its value and validation, so rules spanning properties show on all fields.
 */
package formvalidator

import formvalidator.validation.ValidationResult
import formvalidator.validation.Validator
import kotlin.reflect.KProperty1

class Form<T>(private val formState: FormState<T>, private val validator: Validator<T>) {
    private val fields = mutableMapOf<String, FormField<T, *>>()

    @Suppress("UNCHECKED_CAST")
    fun <V> getOrAddField(property: KProperty1<T, V>): FormField<T, V> =
        fields.getOrPut(property.name) { FormField(this, property) } as FormField<T, V>

    internal fun value(): T = formState.value

    /**
     * Runs the whole validator and picks this name's entry; a property with no rules counts as
     * valid.
     */
    internal fun validate(name: String): ValidationResult =
        validator.validate(formState.value)[name] ?: ValidationResult.Valid

    internal fun update(name: String, input: Any?) {
        formState.update(name, input)
        fields.values.forEach { it.revalidate() }
    }

    /** The messages of every invalid property, in one result. */
    fun currentValidation(): ValidationResult {
        val messages = validator.validate(formState.value).values
            .filterIsInstance<ValidationResult.Invalid>()
            .flatMap { it.messages }
        return if (messages.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(messages)
    }
}
