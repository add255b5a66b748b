package eventwrite

import formvalidator.compose.FormFieldScope

/** updateValue under the parameter name the event write fields pass it by. */
internal fun <T, V> FormFieldScope<T, V>.updateValue(value: V) = updateValue(input = value)
