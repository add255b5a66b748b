/*
 * Composes a schedule dialog with no initial time and with callbacks that do nothing.
 */
package eventwrite

import androidx.compose.runtime.Composable

public object PickerActionLambda {
	@Composable
	    public fun Content() {
        ScheduleMessageDialog(
            time = null,
            onDismiss = {},
            onScheduleAction = { time -> }
        )
    }
}
