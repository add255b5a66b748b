package eventwrite

import A.I_2
import androidx.compose.runtime.Composable
import formvalidator.compose.FormFieldScope
import java.time.LocalDateTime

public object ScheduleMessageDialogSingletons {
    /**
     * The button lambdas take I_2 as receiver because the Content extensions can only be called
     * inside that scope.
     */
    public val cancelButtonComposable: @Composable I_2.() -> Unit =
        { with(CancelButtonLambda) { Content() } }

    public val confirmButtonComposable: @Composable I_2.() -> Unit =
        { with(ConfirmButtonLambda) { Content() } }

    /**
     * Passes its receiver on explicitly to the shared field content.
     */
    public val dateTimeComposable: @Composable FormFieldScope<ScheduledDateFormFields, LocalDateTime>.() -> Unit =
        { DateTimeFieldLambda.Content(this) }

    private val pickerComposable: @Composable () -> Unit = { PickerActionLambda.Content() }
}
