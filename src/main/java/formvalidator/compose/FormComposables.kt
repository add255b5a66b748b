/*
 * Builds a Form once per composition site and passes nested content a scope. form wraps the Form
 * in FormScope, and field, inside that scope, gets or adds the FormField for a property and wraps
 * it in FormFieldScope.
 */
package formvalidator.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import formvalidator.Form
import formvalidator.FormField
import formvalidator.FormState
import formvalidator.validation.Validator
import kotlin.reflect.KProperty1

@Composable
fun <H, T> FormScope<H>.field(field: KProperty1<H, T>, content: @Composable (FormFieldScope<H, T>) -> Unit): FormField<H, T> {
    // remember has no keys, so a different field argument on recomposition is ignored.
    val formField = remember { getForm().getOrAddField(field) }

    val scope by remember { derivedStateOf { FormFieldScope(formField) } }
    content(scope)

    return formField
}

@Composable
fun <T> form(formState: FormState<T>, validator: Validator<T>, content: @Composable (FormScope<T>) -> Unit): Form<T> {
    // Likewise keyless: later formState or validator arguments do not replace the first Form.
    val form = remember { Form(formState, validator) }

    val scope by remember { derivedStateOf { FormScope(form) } }
    content(scope)
    return form
}

@Composable
fun <T> rememberFormState(initialValue: T): FormState<T> = remember { FormState(initialValue) }
