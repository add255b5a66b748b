package eventwrite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.warning.WarningFormFields
import com.google.android.gms.maps.model.LatLng
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import com.ixretec.ixretec.ui.message_write.compose.SelectionState
import formvalidator.compose.FormScope
import java.time.LocalDateTime

/* The names under which WarningWriteView's validator reads the warning form. */

/** The address of the selected location; empty while none is selected. */
val WarningFormFields.address: String
    get() = (locationState as? SelectionState.SelectedLocation)?.address ?: ""

/** The end the issue is expected at: the form's issue date. */
val WarningFormFields.expectedEnd: LocalDateTime?
    get() = issueDate

/** The warning form holds no link, so the link entry, which has no rules, is always valid. */
val WarningFormFields.link: String?
    get() = null

/** The warning step's form, laid out by WarningFormContent. */
@Composable
fun FormScope<WarningFormFields>.WarningWriteForm(
    state: MessageWriteStep,
    issueTypes: List<IssueType>,
    isSubmitting: Boolean,
    showScheduleMsgDialog: MutableState<Boolean>,
    onRegisterValidation: ((() -> Boolean) -> Unit)?,
    locationState: SelectionState,
    onRequestLocationEnabled: () -> Unit,
    onUpdateLocationState: (SelectionState) -> Unit,
    onGetAddress: (LatLng) -> Unit,
    onUpdateTextAddress: (String) -> Unit,
    onClickSummaryLine: () -> Unit,
    onSubmit: () -> Unit
) {
    WarningFormContent(
        onFlagChanged = onRegisterValidation ?: {},
        showDialog = isSubmitting,
        dialogVisible = showScheduleMsgDialog,
        issueTypes = issueTypes,
        selection = locationState,
        onSelectionDone = onRequestLocationEnabled,
        onStateChanged = onUpdateLocationState,
        onLatLngClicked = onGetAddress,
        onTextChanged = onUpdateTextAddress,
        step = state,
        onIssueTypeClicked = onClickSummaryLine,
        onDateClicked = onSubmit
    ).Content(this)
}
