// Stand-in for vvalidator (not served): a form of fields, each checked against the rules declared on it.
package com.afollestad.vvalidator.form

import android.widget.EditText
import android.widget.Spinner
import com.afollestad.vvalidator.ValidationContainer
import com.afollestad.vvalidator.field.FieldError
import com.afollestad.vvalidator.field.FormField
import com.afollestad.vvalidator.field.input.InputField
import com.afollestad.vvalidator.field.input.InputLayoutField
import com.afollestad.vvalidator.field.spinner.SpinnerField
import com.google.android.material.textfield.TextInputLayout

class Form(val container: ValidationContainer) {
    private val fields = mutableListOf<FormField<*, *, *>>()

    fun input(view: EditText, name: String? = null, builder: InputField.() -> Unit): InputField =
        InputField(container, view, name).apply(builder).also { fields.add(it) }

    fun inputLayout(view: TextInputLayout, name: String? = null, builder: InputLayoutField.() -> Unit): InputLayoutField =
        InputLayoutField(container, view, name).apply(builder).also { fields.add(it) }

    fun spinner(view: Spinner, name: String? = null, builder: SpinnerField.() -> Unit): SpinnerField =
        SpinnerField(container, view, name).apply(builder).also { fields.add(it) }

    /** The form, ready to validate. */
    fun start(): Form = this

    /** Checks every field, shows each field's errors on it, and returns them all. */
    fun validate(): FormResult = FormResult(fields.flatMap { it.validate() })

    internal fun destroy() {
        fields.clear()
    }
}

class FormResult(val errors: List<FieldError>) {
    fun success(): Boolean = errors.isEmpty()
}
