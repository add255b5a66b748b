/*
 * Holds composable lambdas whose receiver is a FormFieldScope, each passing that receiver as this
 * to the matching Content function. Because they are object properties, each lambda is created
 * once and reused.
 */
package eventwrite

import androidx.compose.runtime.Composable
import app.files.SelectedFile
import app.ui.warning.UpdateMsgFormFields
import formvalidator.compose.FormFieldScope

public object NewMessageWriteSingletons {
    public val recipientListComposable: @Composable FormFieldScope<UpdateMsgFormFields, List<SelectedFile>>.() -> Unit =
        { RecipientListLambda.Content(this) }

    public val firstToggleComposable: @Composable FormFieldScope<UpdateMsgFormFields, Boolean>.() -> Unit =
        { FirstToggleLambda.Content(this) }

    public val secondToggleComposable: @Composable FormFieldScope<UpdateMsgFormFields, Boolean>.() -> Unit =
        { SecondToggleLambda.Content(this) }
}
