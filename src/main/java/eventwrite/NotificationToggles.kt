/*
 * Registers two boolean-style form fields in a FormScope of WarningFormFields,
 * notificationDisabled and then repliesDisabled, each drawn by a shared lambda from
 * WarningWriteViewSingletons; Content must run inside composition because the form's field
 * function is composable.
 */
package eventwrite

import formvalidator.compose.FormScope
import formvalidator.compose.field as rememberFormField
import androidx.compose.runtime.Composable
import app.ui.warning.WarningFormFields

class NotificationToggles(
    private val form: FormScope<WarningFormFields>
) {
    @Composable
    fun Content() {
        form.rememberFormField(
            NotificationDisabledGetter,
            WarningWriteViewSingletons.firstToggleLambda
        )
        form.rememberFormField(
            RepliesDisabledGetter,
            WarningWriteViewSingletons.secondToggleLambda
        )
    }
}
