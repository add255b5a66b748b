// Stand-in for vvalidator (not served): rules on the text of a TextInputLayout's EditText.
package com.afollestad.vvalidator.field.input

import com.afollestad.vvalidator.ValidationContainer
import com.afollestad.vvalidator.assertion.DecimalAssertion
import com.afollestad.vvalidator.assertion.EmailAssertion
import com.afollestad.vvalidator.assertion.LengthAssertion
import com.afollestad.vvalidator.assertion.NotEmptyAssertion
import com.afollestad.vvalidator.assertion.NumberAssertion
import com.afollestad.vvalidator.field.FieldError
import com.afollestad.vvalidator.field.FormField
import com.google.android.material.textfield.TextInputLayout

/**
 * Lacks rules such as isUrl and matches that vvalidator's input layout field offers.
 */
class InputLayoutField(container: ValidationContainer, view: TextInputLayout, name: String? = null) :
    FormField<InputLayoutField, TextInputLayout, CharSequence>(container, view, name) {

    fun isNotEmpty(): NotEmptyAssertion = assert(NotEmptyAssertion())

    fun isEmail(): EmailAssertion = assert(EmailAssertion())

    fun isNumber(): NumberAssertion = assert(NumberAssertion())

    fun isDecimal(): DecimalAssertion = assert(DecimalAssertion())

    fun length(): LengthAssertion = assert(LengthAssertion())

    /** The rules in [block] apply only when the field is not empty. */
    fun isEmptyOr(block: InputLayoutField.() -> Unit): InputLayoutField {
        conditional({ value().isNotEmpty() }) { block() }
        return this
    }

    override fun value(): CharSequence = view.editText?.text?.toString().orEmpty()

    override fun showErrors(errors: List<FieldError>) {
        view.error = errors.firstOrNull()?.description
    }
}
