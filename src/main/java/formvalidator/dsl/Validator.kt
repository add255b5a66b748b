/*
 * Builds a Validator from a block of field and optionalField calls. Each call fills a
 * ValidationRules set for one property, flagged optional or not, and stores it under the
 * property's name with a function that reads and checks that property. The validator runs every
 * stored check and maps name to result.
 */
package formvalidator.dsl

import formvalidator.validation.ValidationResult
import formvalidator.validation.Validator
import validation.ValidationRules
import kotlin.reflect.KProperty1

typealias FieldScope = ValidationRules<*, *>

class ValidatorScope<T> internal constructor() {
    internal val fields = mutableListOf<Pair<String, (T) -> ValidationResult>>()
}

private fun <T, V> ValidatorScope<T>.add(property: KProperty1<T, V>, optional: Boolean, build: ValidationRules<T, V>.() -> Unit) {
    val rules = ValidationRules<T, V>(optional).apply(build)
    fields += property.name to { value: T -> rules.validate(property.get(value)) }
}

fun <T, V> ValidatorScope<T>.field(property: KProperty1<T, V>, rules: ValidationRules<T, V>.() -> Unit) =
    add(property, false, rules)

fun <T, V> ValidatorScope<T>.optionalField(property: KProperty1<T, V>, rules: ValidationRules<T, V>.() -> Unit) =
    add(property, true, rules)

fun <T> validator(build: ValidatorScope<T>.() -> Unit): Validator<T> {
    val scope = ValidatorScope<T>().apply(build)
    // associate keeps the last pair per key, so a property registered twice is checked only by its
    // last rules.
    return Validator { value -> scope.fields.associate { (name, check) -> name to check(value) } }
}
