package fields

import android.content.Context
import android.view.View
import validation.ConditionStack
import validation.FormValidator
import validation.allTrue

/**
 * A view of a form with the rules declared on it. [F] is the field's own type, [V] its view and
 * [T] the value its rules check.
 */
abstract class ValidationField<F : ValidationField<F, V, T>, V : View, T>(
	protected val context: Context,
	val view: V,
	name: String?,
) {
	private val rules = mutableListOf<Pair<List<() -> Boolean>, Rule<T>>>()
	private val conditions = ConditionStack()
	private var validator: FormValidator? = null

	/** The given name, else the view's id name. */
	val name: String = name ?: runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("field")

	/** The value the rules check. */
	abstract fun value(): T

	/** Shows the messages on the view, or clears it when there are none. */
	protected abstract fun showErrors(messages: List<ValidationMessage>)

	fun attach(validator: FormValidator) {
		this.validator = validator
	}

	/** Adds a rule, checked only while the conditions open now hold. */
	fun <R : Rule<T>> addRule(rule: R): R {
		rules.add(conditions.conditions to rule)
		return rule
	}

	/** Rules declared in [block] are checked only while [condition] holds. */
	@Suppress("UNCHECKED_CAST")
	protected fun conditional(condition: () -> Boolean, block: F.() -> Unit) {
		conditions.push(condition)
		block(this as F)
		conditions.pop()
	}

	/** Rules declared in [builder] are checked only when the field holds a value. */
	abstract fun makeOptional(builder: F.() -> Unit)

	fun revalidate(index: Int) {
		validate(false)
	}

	/** Checks every rule that applies; unless [silent], shows the messages on the view. */
	fun validate(silent: Boolean): FieldResult<T> {
		val value = value()
		val messages = rules.filter { (applies, rule) -> applies.allTrue() && !rule.isValid(value) }
			.map { ValidationMessage(name, it.second.message(context)) }
		if (!silent) showErrors(messages)
		validator?.setFieldValid(this, messages.isEmpty())
		val error = if (messages.isEmpty()) null else ValidationError(name, value, messages)
		return FieldResult(name, messages, error)
	}
}
