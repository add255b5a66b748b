/*
 * Lets the user pick an issue type for a form field: the sheet lists the given issueTypes with the
 * field's current value marked, and a pick is written back through selectIssueType. The field's
 * validation errors are shown after the sheet.
 */
package eventwrite

import androidx.compose.runtime.Composable
import app.ui.warning.WarningFormFields
import com.ixretec.ixretec.api.model.IssueType
import formvalidator.compose.ErrorMessages
import formvalidator.compose.FormFieldScope

class IssueTypeField(
    private val issueTypes: List<IssueType>
) {
    @Composable
    fun Content(field: FormFieldScope<WarningFormFields, IssueType>) {
        // The stored value is passed as the selection, so the sheet shows whatever updateValue
        // last wrote.
        val issueType = field.valueAsState().value
        IssueTypeModalBottomSheet(
            issueTypes = issueTypes,
            selectedIssueType = issueType,
            onIssueTypeSelected = { selectIssueType(field, it) },
        )

        val validation = field.validationAsState()
        ErrorMessages.showErrors(
            errors = validation.value,
            errorContent = WarningWriteViewSingletons.errorLambda
        )
    }

    private fun selectIssueType(field: FormFieldScope<WarningFormFields, IssueType>, issueType: IssueType) {
        field.updateValue(issueType)
    }
}
