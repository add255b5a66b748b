/*
 * Renders the question step of a submission: a section titled with the form name, an optional
 * expandable description, and the question list wired to the given answer handler.
 */
package steps

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ixretec.compose.ExpandableText
import app.form.SurveyAnswerHandler
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.forms.create.CreateSubmissionViewModel
import com.ixretec.ixretec.util.HtmlUtils
import ui.form.compose.FormSection
import ui.form.compose.QuestionListComponent

@Composable
fun SubmissionQuestionsStep(
    viewModel: CreateSubmissionViewModel,
    formHandler: SurveyAnswerHandler
) {
    // The initial empty string gives the section a title before the name flow emits.
    val name by viewModel.getName().collectAsState("")
    val description by viewModel.getDescription().collectAsState(null)

    // The cast throws at runtime if the flow emits a value that is not a String.
    FormSection(title = name as String) {
        // A null description leaves out the text block, so the question list starts right under
        // the title.
        description?.let {
            // Trailing whitespace is trimmed after the bullet conversion, so the bottom padding
            // alone sets the gap above the questions.
            ExpandableText(
                text = HtmlUtils.trimTrailingWhitespace(
                    HtmlUtils.htmlWithBullets(it)
                ),
                modifier = Modifier.padding(
                    bottom = dimensionResource(R.dimen.spacing_medium)
                )
            )
        }
        QuestionListComponent(
            viewModel = viewModel,
            answerHandler = formHandler
        )
    }
}
