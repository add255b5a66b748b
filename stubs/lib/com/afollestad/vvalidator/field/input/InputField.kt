// Stand-in for vvalidator (not served): rules on an EditText's text.
package com.afollestad.vvalidator.field.input

import android.widget.EditText
import com.afollestad.vvalidator.ValidationContainer
import com.afollestad.vvalidator.assertion.LengthAssertion
import com.afollestad.vvalidator.assertion.NotEmptyAssertion
import com.afollestad.vvalidator.field.FieldError
import com.afollestad.vvalidator.field.FormField

/**
 * Offers only isNotEmpty and length, unlike vvalidator's, which also has isEmail and isNumber.
 */
class InputField(container: ValidationContainer, view: EditText, name: String? = null) :
    FormField<InputField, EditText, CharSequence>(container, view, name) {

    fun isNotEmpty(): NotEmptyAssertion = assert(NotEmptyAssertion())

    fun length(): LengthAssertion = assert(LengthAssertion())

    override fun value(): CharSequence = view.text?.toString().orEmpty()

    override fun showErrors(errors: List<FieldError>) {
        view.error = errors.firstOrNull()?.description
    }
}
