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
        val issueType = field.getValue().value
        // The sheet gets the whole list and current choice; selecting an item only updates the
        // field value.
        IssueTypeBottomSheet(
            issueTypes = issueTypes,
            currentIssueType = issueType,
            onIssueTypeSelected = { selectIssueType(field, it) },
        )

        // Validation messages render after the sheet, through the errorLambda shared by
        // WarningWriteViewSingletons.Instance.
        val validation = field.getValidation()
        ErrorMessages.showErrors(
            messages = validation.value,
            errorLambda = WarningWriteViewSingletons.Instance.errorLambda
        )
    }

    private fun selectIssueType(field: FormFieldScope<WarningFormFields, IssueType>, issueType: IssueType) {
        field.updateValue(issueType)
    }
}
