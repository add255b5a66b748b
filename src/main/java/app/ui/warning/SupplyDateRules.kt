/*
 * Extension that lets date rules attach a DateValidator with a custom message.
 */
package app.ui.warning

import validation.ValidationRules

fun ValidationRules<*, DateChoice>.requireDate(
    errorMessage: String
) {
    validators().add(DateValidator(errorMessage))
}
