/*
 * Collects form fields built over edit texts, text input layouts and spinners, and checks them
 * together. Each add method builds a field from the container's context and the view, then applies
 * the caller's rule block. When optional is set, the block is wrapped in makeOptional. attach then
 * binds the field to this validator, and the field joins an ordered list. collectResults runs
 * validate on every field in that order and folds the results into one ValidationResult.
 */
package validation

import android.widget.EditText
import android.widget.Spinner
import com.google.android.material.textfield.TextInputLayout
import fields.ValidationField
import textfields.EditTextBuilder
import textfields.InputLayoutBuilder
import spinners.SpinnerRuleBuilder
import containers.ValidationContainer
import containers.requireContext
import containers.FragmentContainer
import androidx.fragment.app.Fragment

class FormValidator(container: ValidationContainer) {
	private var container: ValidationContainer? = container
	private val fields = mutableListOf< ValidationField<*, *, *> >()
	private var fieldStates : MutableMap<ValidationField<*, *, *>, Boolean>? = null
	private var index = - 1
	private var autoValidate = false

	companion object {
		/** Builds a form over the views of [fragment]. */
		fun create(fragment: Fragment, builder: FormValidator.() -> Unit): FormValidator =
			FormValidator(FragmentContainer(fragment)).apply(builder)
	}

	/**
	 * Fields are validated in the order they were added, and adding the same field twice makes it
	 * validate twice.
	 */
	fun addField(field: ValidationField<*, *, *>): ValidationField<*, *, *> {
		field.attach(this)
		fields.add(field)
		return field
	}

	/**
	 * Drops every field and releases the container reference.
	 */
	fun clear() {
		fields.clear()
		container = null
	}

	fun addEditText(
			view: EditText,
			name: String? = null,
			optional: Boolean = false,
			builder: EditTextBuilder.() -> Unit
	): ValidationField<*, *, *> {
		val field = EditTextBuilder(container.requireContext(), view, name)

		if (optional) {
			field.makeOptional(builder)
		} else {
			builder.invoke(field)
		}

		return addField(field)
	}

	fun addTextInputLayout(
			view: TextInputLayout,
			name: String? = null,
			optional: Boolean = false,
			builder: InputLayoutBuilder.() -> Unit
	): ValidationField<*, *, *> {
		val field = InputLayoutBuilder(container.requireContext(), view, name)

		if (optional) {
			field.makeOptional(builder)
		} else {
			builder.invoke(field)
		}

		return addField(field)
	}

	/** The same, with the rules given as a function of the builder. */
	fun addTextInputLayout(view: TextInputLayout, builder: InputLayoutBuilder.() -> Unit): ValidationField<*, *, *> =
		addTextInputLayout(view, null, false, builder)

	fun addSpinner(
			view: Spinner,
			name: String? = null,
			builder: SpinnerRuleBuilder.() -> Unit
	): ValidationField<*, *, *> {
		val field = SpinnerRuleBuilder(container.requireContext(), view, name)

		builder.invoke(field)

		return addField(field)
	}








	internal fun setFieldValid(field: ValidationField<*, *, *>, valid: Boolean) {
		fieldStates?.put(field, valid)
	}

	/*
	 * Revalidates every field when auto validation is on
	 */

	internal fun revalidate(): FormValidator {
		// Does nothing unless autoValidate is set; otherwise each field revalidates with the
		// current index.
		if (autoValidate) {
			fields.forEach {
				it.revalidate(index)
			}
		}

		return this
	}

	/*
	 * Method to collect validation results
	 */

	fun collectResults(silent: Boolean = false): ValidationResult {
		// silent is passed to every field's validate. The same result object is updated and
		// returned, so every field is still validated after one fails and all messages are
		// gathered.
		return fields.fold(ValidationResult()) { acc, field ->
			acc.addResult(field.validate(silent))
			acc
		}
	}

	/** Checks every field and shows each field's messages on it. */
	fun validate(): ValidationResult = collectResults()
}
