package app.ui.warning

import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.ui.message_write.compose.SelectionState
import formvalidator.validation.ValidationResult
import validation.Validator3
import java.time.LocalDateTime

/** The validators that DateErrors and IssueErrors add to the warning form's rules. */

/** An issue's date lies in the past: a time after now fails. */
internal class TurnoverInput(
    private val errorMessage: String
) : Validator3<LocalDateTime> {
    override fun validate(value: LocalDateTime): ValidationResult =
        ValidationResult.of(!value.isAfter(LocalDateTime.now()), errorMessage)
}

/** A scheduled time lies ahead: a time before now fails. */
internal class OpenAnswerInput(
    private val errorMessage: String
) : Validator3<LocalDateTime> {
    override fun validate(value: LocalDateTime): ValidationResult =
        ValidationResult.of(!value.isBefore(LocalDateTime.now()), errorMessage)
}

/** An issue type is chosen: the empty default type, which has no id, fails. */
internal class StarInput(
    private val errorMessage: String
) : Validator3<IssueType> {
    override fun validate(value: IssueType): ValidationResult =
        ValidationResult.of(value.id.isNotBlank(), errorMessage)
}

/** A location is chosen: only a selected location with an address passes. */
internal class SingleChoiceInput(
    private val errorMessage: String
) : Validator3<SelectionState> {
    override fun validate(value: SelectionState): ValidationResult =
        ValidationResult.of(value is SelectionState.SelectedLocation && value.address.isNotBlank(), errorMessage)
}
