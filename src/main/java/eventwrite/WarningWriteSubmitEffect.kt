/*
 * Hands the form's current values from getValues() to onSubmit in one call, with no validation
 * step here.
 */
package eventwrite

import formvalidator.FormState
import app.ui.warning.WarningFormFields

internal suspend fun WarningWriteSubmitEffect(
    onSubmit: (WarningFormFields) -> Unit,
    formState: FormState<WarningFormFields>
) {
    onSubmit(formState.getValues())
}
