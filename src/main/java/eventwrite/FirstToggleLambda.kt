/*
 * Shows a labeled switch whose checked state mirrors a Boolean form field, and writes each toggle
 * straight back to that field through updateValue.
 */
package eventwrite

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.ixretec.compose.LabeledSwitch
import app.ui.warning.UpdateMsgFormFields
import formvalidator.compose.FormFieldScope

public object FirstToggleLambda {
	@Composable
	    public fun Content(field: FormFieldScope<UpdateMsgFormFields, Boolean>) {
        LabeledSwitch(
            label = stringResource(R.string.update_msg_0),
            checked = field.value.value,
            onCheckedChange = { field.updateValue(it) }
        )
    }
}
