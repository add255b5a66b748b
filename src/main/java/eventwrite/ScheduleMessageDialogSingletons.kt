package eventwrite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import formvalidator.compose.FormFieldScope
import java.time.LocalDateTime

public object ScheduleMessageDialogSingletons {
    /**
     * The button lambdas take RowScope as receiver because the Content extensions can only be called
     * inside that scope.
     */
    public val cancelButtonComposable: @Composable RowScope.() -> Unit =
        { with(CancelButtonLambda) { Content() } }

    public val confirmButtonComposable: @Composable RowScope.() -> Unit =
        { with(ConfirmButtonLambda) { Content() } }

    /**
     * Passes its receiver on explicitly to the shared field content.
     */
    public val dateTimeComposable: @Composable FormFieldScope<ScheduledDateFormFields, LocalDateTime>.() -> Unit =
        { DateTimeFieldLambda.Content(this) }

    private val pickerComposable: @Composable () -> Unit = { PickerActionLambda.Content() }
}
