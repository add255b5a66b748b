/*
 * Lays out the warning form inside a FormScope: title, issue type, message, attachments, issue
 * date and location fields, then a summary line, the notification toggles, an optional negative
 * notice and, while dialogVisible is true, a scheduled-date field. All data and callbacks come
 * through the constructor. Once composed, it hands the caller a function that reports whether the
 * form currently validates.
 */
package eventwrite

import formvalidator.compose.FormScope
import formvalidator.compose.field as rememberFormField
import formvalidator.validation.ValidationResult
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import com.ixretec.ixretec.ui.message_write.compose.SelectionState
import com.ixretec.ixretec.view.NoticeView
import com.google.android.gms.maps.model.LatLng
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.api.model.MsgTypeEnum
import app.ixretec.compose.MessageSummaryLine
import components.Notice
import app.ui.warning.WarningFormFields

class WarningFormContent(
    private val onFlagChanged: (() -> Boolean) -> Unit,
    private val showDialog: Boolean,
    private val dialogVisible: MutableState<Boolean>,
    private val issueTypes: List<IssueType>,
    private val selection: SelectionState,
    private val onSelectionDone: () -> Unit,
    private val onStateChanged: (SelectionState) -> Unit,
    private val onLatLngClicked: (latLng: LatLng) -> Unit,
    private val onTextChanged: (String) -> Unit,
    private val step: MessageWriteStep,
    private val onIssueTypeClicked: () -> Unit,
    private val onDateClicked: () -> Unit,
) {

    /**
     * Reads the result for the whole form, not only the location field, so any field that is not
     * Valid makes this false.
     */
    private fun isLocationReady(form: FormScope<WarningFormFields>) : Boolean {
        return form.getValidationResult() is ValidationResult.Valid
    }

    @Composable
    fun Content(
        form: FormScope<WarningFormFields>
    ) {
        // A lambda rather than a value, so each call re-reads the form's validation at that moment
        // instead of at composition time.
        val isReady: () -> Boolean = { isLocationReady(form) }
        // Hands the validity check to the caller once the form is shown.
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once when Content enters composition, not on every
            // recomposition.
            onFlagChanged(isReady)
        }

        form.rememberFormField(TitleProperty, titleLabel())
        Column {
            form.rememberFormField(IssueTypeProperty) {
                IssueTypeField(issueTypes).Content(it)
            }
        }
        form.rememberFormField(MessageProperty, messageLabel())
        Column {
            form.rememberFormField(AttachmentsProperty, attachmentsLabel())
        }
        Column {
            form.rememberFormField(IssueDateProperty, issueDateLabel())
        }
        // Rebuilt on each recomposition from the current constructor values; its Content keeps the
        // form's location value in step with selection.
        val locationField = LocationFieldContent(
            state = selection,
            validation = onSelectionDone,
            onStateChanged = onStateChanged,
            onLatLngClicked = onLatLngClicked,
            onTextChanged = onTextChanged
        )
        form.rememberFormField(LocationStateProperty) {
            locationField.Content(it)
        }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Always shows type ISSUE with the channel icon visible; tapping it calls
            // onIssueTypeClicked.
            MessageSummaryLine(
                channelName = step.channel.name,
                group = step.config.targets,
                type = MsgTypeEnum.ISSUE,
                hideChannelIcon = false,
                onComponentClick = onIssueTypeClicked
            )
            ToggleSection {
                NotificationToggles(form).Content()
            }
            // Exactly one 16 dp bottom spacer appears either way: here when no notice is shown, or
            // after the notice when showDialog is true.
            if (!showDialog) {
                Spacer(modifier = Modifier.padding(bottom = 16.dp))
            }
        }
        if (showDialog) {
            Notice(
                color = NoticeView.NoticeColor.NEGATIVE,
                message = stringResource(id = R.string.notice_indirect)
            )
            Spacer(modifier = Modifier.padding(bottom = 16.dp))
        }
        // Reading dialogVisible.value here makes Content recompose when it changes, adding or
        // removing the scheduled-date field, which gets the same state and isReady check.
        if (dialogVisible.value) {
            form.rememberFormField(ScheduledAtProperty) {
                ScheduledDateField(dialogVisible, isReady, onDateClicked).Content(it)
            }
        }
    }
}
