package formcompose

import androidx.compose.runtime.Composable
import formvalidator.Form
import formvalidator.FormField
import formvalidator.FormState
import formvalidator.compose.FormFieldScope
import formvalidator.compose.FormScope
import formvalidator.compose.field
import formvalidator.compose.form
import formvalidator.validation.Validator
import kotlin.reflect.KProperty1

/*
 * The compose form DSL with its scopes as receivers: the write steps call the form and its fields
 * this way. Each hands on to formvalidator.compose.
 */

/** The form over [formState], checked by [validator]; [content] runs with the form as receiver. */
@Composable
fun <T> Form(formState: FormState<T>, formValidator: Validator<T>, content: @Composable FormScope<T>.() -> Unit): Form<T> =
    form(formState, formValidator) { scope -> scope.content() }

/** One field of the form, bound to [property]; [content] runs with the field as receiver. */
@Composable
fun <H, T> FormScope<H>.Field(property: KProperty1<H, T>, content: @Composable FormFieldScope<H, T>.() -> Unit): FormField<H, T> =
    field(property) { scope -> scope.content() }

@Composable
fun <T> rememberFormState(initialValue: T): FormState<T> = formvalidator.compose.rememberFormState(initialValue)
