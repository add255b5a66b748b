// Stand-in for vvalidator (not served): a form field with its declared rules; it shows its first error on its view.
package com.afollestad.vvalidator.field

import android.view.View
import com.afollestad.vvalidator.ValidationContainer
import com.afollestad.vvalidator.assertion.Assertion

abstract class FormField<F : FormField<F, V, T>, V : View, T>(
    val container: ValidationContainer,
    val view: V,
    name: String?,
) {
    private val assertions = mutableListOf<Assertion<T, *>>()
    private var condition: (() -> Boolean)? = null
    private var errorHandler: ((V, List<FieldError>) -> Unit)? = null

    /** The given name, else the view's id name. */
    val name: String = name ?: runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("field")

    /** The value the rules check. */
    protected abstract fun value(): T

    /** Shows the field's errors on its view, or clears them when the list is empty. */
    protected abstract fun showErrors(errors: List<FieldError>)

    protected fun <A : Assertion<T, A>> assert(assertion: A): A {
        assertion.condition = condition
        assertions.add(assertion)
        return assertion
    }

    /** Rules declared in [block] are checked only while [applies] holds. */
    protected fun conditional(applies: () -> Boolean, block: () -> Unit) {
        val outer = condition
        condition = if (outer == null) applies else ({ outer() && applies() })
        block()
        condition = outer
    }

    /** Hands the field's errors to [handler] instead of showing them on the view. */
    @Suppress("UNCHECKED_CAST")
    fun onErrors(handler: (V, List<FieldError>) -> Unit): F {
        errorHandler = handler
        return this as F
    }

    internal fun validate(): List<FieldError> {
        val value = value()
        val errors = assertions.filter { it.applies() && !it.isValid(value) }
            .map { FieldError(view.id, name, it.describe(container.context)) }
        errorHandler?.invoke(view, errors) ?: showErrors(errors)
        return errors
    }
}
