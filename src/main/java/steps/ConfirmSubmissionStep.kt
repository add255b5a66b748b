/*
 * Renders the confirmation step of a submission as a summary card holding the request form's name,
 * the account and active company names, and the list of answered questions. Each value is
 * collected from the view model as Compose state, so the step recomposes whenever a flow emits.
 * The form and account start as null, and their sections stay hidden until a value arrives.
 * Outside edit mode, it also shows one checkbox per additional term, sends each toggle back
 * through setPolicyChecked, and shows an error line while the getTermsAccepted value is true.
 */
package steps

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ixretec.compose.InputError
import app.ixretec.compose.Checkbox
import app.ixretec.compose.LabeledSection
import app.ixretec.compose.RichTextOption
import app.ui.ContentCard
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.forms.create.CreateSubmissionViewModel
import com.ixretec.ixretec.util.HtmlUtils
import ui.form.compose.AnswerList
import ui.form.compose.FormSection

@Composable
fun ConfirmSubmissionStep(viewModel: CreateSubmissionViewModel) {
    val requestForm by viewModel.getRequestForm().collectAsState(null)
    val account by viewModel.getAccount().collectAsState(null)
    val questions by viewModel.formQuestions.collectAsState()

    FormSection(title = stringResource(R.string.confirm_submission)) {
        ContentCard {
            requestForm?.let { form ->
                LabeledSection(title = stringResource(R.string.submission_title)) {
                    Text(form.name)
                }
            }

            account?.let { acc ->
                LabeledSection(title = stringResource(R.string.account)) {
                    val account = HtmlUtils.htmlWithBullets(acc.name)
                    // If getCompany finds no company for activeCompany, an empty string is used,
                    // so the line reads as the account name followed by " | " and nothing after
                    // it.
                    val company = HtmlUtils.htmlWithBullets(acc.getCompany(acc.activeCompany)?.name ?: "")
                    // TextUtils.concat joins the converted CharSequences, but toString then drops
                    // any spans, so Text shows plain characters only.
                    Text(TextUtils.concat(account, " | ", company).toString())
                }
            }

            AnswerList(questions)
        }

        if (!viewModel.isEditMode()) {
            // These flows are collected only inside this branch, so in edit mode they are never
            // subscribed to and no terms or error are shown.
            val terms by viewModel.getAdditionalTerms().collectAsState()
            val error by viewModel.getTermsAccepted().collectAsState()

            Column(
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.spacing_medium)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each box draws from term.isChecked, so a toggle shows only after the view model
                // emits an updated terms list.
                terms.forEach { term ->
                    Checkbox(
                        checked = term.isChecked,
                        onCheckedChange = { checked ->
                            viewModel.setPolicyChecked(term.slug, checked)
                        },
                        content = { RichTextOption(term.description) }
                    )
                }

                if (error) {
                    InputError(
                        text = stringResource(R.string.error_additional_terms),
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
            }
        }
    }
}
