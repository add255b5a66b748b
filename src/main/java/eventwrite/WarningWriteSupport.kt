package eventwrite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.ui.warning.WarningFormFields
import com.google.android.gms.maps.model.LatLng
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import com.ixretec.ixretec.ui.message_write.compose.SelectionState
import formvalidator.compose.FormScope
import formvalidator.validation.ValidationResult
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

/* The inputs that WarningFormContent and NotificationToggles bind to the form's fields. */

/** The title is not typed: it is set to the warning label. */
internal fun WarningFormContent.titleLabel() = WarningWriteViewSingletons.labelField

internal fun WarningFormContent.messageLabel() = WarningWriteViewSingletons.textFieldLambda

internal fun WarningFormContent.attachmentsLabel() = WarningWriteViewSingletons.fileListLambda

internal fun WarningFormContent.issueDateLabel() = WarningWriteViewSingletons.dateFieldLambda

internal fun NotificationToggles.notificationLabel() = WarningWriteViewSingletons.firstToggleLambda

internal fun NotificationToggles.repliesLabel() = WarningWriteViewSingletons.secondToggleLambda

/** The form's switches, one under the other. */
@Composable
fun ToggleSection(content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { content() }
}

/** The location map and address, with the location field's validation under the address. */
@Composable
fun LocationPicker(
    state: SelectionState,
    next: ValidationResult,
    validation: () -> Unit,
    onStateChanged: (SelectionState) -> Unit,
    onLatLngClicked: (LatLng) -> Unit,
    onTextChanged: (String) -> Unit
) = LocationPickerSection(state, next, validation, onStateChanged, onLatLngClicked, onTextChanged)
