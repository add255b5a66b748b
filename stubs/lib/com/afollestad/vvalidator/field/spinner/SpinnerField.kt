// Stand-in for vvalidator (not served): rules on a Spinner's selected position.
package com.afollestad.vvalidator.field.spinner

import android.widget.Spinner
import com.afollestad.vvalidator.ValidationContainer
import com.afollestad.vvalidator.assertion.SelectionAssertion
import com.afollestad.vvalidator.field.FieldError
import com.afollestad.vvalidator.field.FormField

class SpinnerField(container: ValidationContainer, view: Spinner, name: String? = null) :
    FormField<SpinnerField, Spinner, Int>(container, view, name) {

    fun selection(): SelectionAssertion = assert(SelectionAssertion())

    override fun value(): Int = view.selectedItemPosition

    /** A spinner has no error text of its own; errors reach the caller through onErrors. */
    override fun showErrors(errors: List<FieldError>) {}
}
