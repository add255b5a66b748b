package eventwrite

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.ixretec.compose.TextInput
import com.ixretec.ixretec.R

/**
 * The answers of a survey question, one input each; the first takes [focusRequester]. Every edit
 * hands the whole changed list to [emitSelection].
 */
@Composable
fun SurveyQuestionInput(
    answers: List<String>,
    focusRequester: FocusRequester,
    emitSelection: (List<String>) -> Unit,
) {
    Column {
        answers.forEachIndexed { index, answer ->
            TextInput(
                value = answer,
                onValueChange = { text -> emitSelection(answers.mapIndexed { i, old -> if (i == index) text else old }) },
                modifier = if (index == 0) Modifier.focusRequester(focusRequester) else Modifier,
                label = stringResource(R.string.survey_write_answer, index + 1),
            )
        }
    }
}
