/*
 * Inflates a survey card into a parent view and fills it from the question's survey and the
 * viewing account. On construction, updateButtons decides which of the answer and results buttons
 * is visible and what it says, and then updateSubtitle builds the info line. The order matters
 * because updateButtons sets resultsShown, which decides whether the subtitle adds its own results
 * link. Taps on the answer button, the results button or the subtitle link reach the
 * SurveyListener as onAnswer or onResults.
 */
package app.survey.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.datetime.DateTimeHelper
import views.ViewUtils
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import com.google.android.material.button.MaterialButton

class SurveyView(
    private val question: Question,
        root: ViewGroup,
    val context: Context,
        private val account: Account,
    val listener: SurveyListener
) {
    private val answerButton: Button
    private val infoText: TextView
    private val resultsButton: Button
    /**
     * Set only when the results button is shown for public results, so the subtitle does not
     * repeat a see-results link.
     */
    private var resultsShown = false
    private val survey = question.survey

    /**
     * Bolds the whole text in place and returns the same object, so the call can be nested inside
     * concat calls.
     */
    private fun styleBold(text: Spannable): Spannable {
        text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /**
     * Covers the whole text with one clickable span that calls onResults. The span is painted in
     * the theme's primary text colour with no underline, so it reads as plain bold text rather
     * than a styled link.
     */
    private fun linkifyResults(plainText: CharSequence): Spannable {
        val spannable = SpannableStringBuilder(plainText)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                listener.onResults()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ThemeUtils.resolveColor(context, android.R.attr.textColorPrimary)
                ds.isUnderlineText = false
            }
        }, 0, plainText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * The checks run in order and the first match wins, so a spectator always gets a disabled
     * read-only button, even on an open survey.
     */
    private fun updateButtons()
    {
        if(account.rights == Account.RightsEnum.SPECTATOR)
        {
            ViewUtils.hide(answerButton);
            ViewUtils.show(resultsButton);
            resultsButton.setText(context.getString(R.string.account_survey_member_read_only))
            resultsButton.setEnabled(false)
        }
        else if(!(survey.isClosed) && !(survey.hasCompleted)) {
            ViewUtils.hide(resultsButton)
            ViewUtils.show(answerButton)
            answerButton.setText(context.getString(R.string.account_survey_button_answer))
            answerButton.setOnClickListener { view: View -> this.onAnswerClick(view) }
        } else if (survey.resultsPublic) {
            ViewUtils.show(resultsButton)
            ViewUtils.hide(answerButton)
            resultsButton.setText(context.getString(R.string.account_survey_button_see_results))
            (resultsButton as MaterialButton).setIconResource(R.drawable.chart_box)
            resultsShown = true
            resultsButton.setOnClickListener { view: View -> this.onResultsClick(view) }
        } else if(survey.isClosed) {
            ViewUtils.show(resultsButton);
            ViewUtils.hide(answerButton);
            resultsButton.setText(context.getString(R.string.account_survey_button_closed))
            resultsButton.setEnabled(false)
        } else {
            ViewUtils.show(resultsButton);
            ViewUtils.hide(answerButton);
            resultsButton.setText(TextUtils.concat("✓ ", context.getString(R.string.account_survey_button_answered)))
            resultsButton.setEnabled(false)
        }
    }

    private fun onAnswerClick(view: View) {
        listener.onAnswer()
    }

    private fun onResultsClick(view: View) {
        listener.onResults()
    }

    private fun updateSubtitle() {
        var subtitle: CharSequence =
            context.resources.getQuantityString(
                R.plurals.account_survey_question_count, survey.questionCount, survey.questionCount
            )
        // With no close date, nothing about closing is appended. An open survey shows its
        // formatted close date, and a closed one shows a bold closed label.
        if (survey.closeDate != null) {
            if (!survey.isClosed) {
                subtitle = TextUtils.concat(
                    subtitle,
                    SpannableString(" | "),
                    HtmlUtils.htmlWithBullets(
                        context.getString(
                            R.string.account_survey_has_date,
                            DateTimeHelper.createDateFormat("dd MMMM HH:mm").format(
                                survey.closeDate
                            )
                        )
                    )
                )
            } else {
                subtitle = TextUtils.concat(
                    subtitle,
                    SpannableString(" | "),
                    styleBold(
                        SpannableString(
                            context.getString(
                                R.string.taskstudio_survey_closed
                            )
                        )
                    )
                )
            }
        }
        // For example, a spectator in the active company still gets this link, because
        // resultsShown stays false on the spectator branch.
        if (!resultsShown && question.company.id == account.activeCompany) {
            subtitle = TextUtils.concat(
                subtitle, SpannableString(" | "), styleBold(
                    linkifyResults(
                        SpannableString(
                            context.getString(R.string.account_survey_button_see_results)
                        )
                    )
                )
            )
        }
        infoText.text = subtitle
        // Without LinkMovementMethod, the ClickableSpan from linkifyResults would not receive
        // taps.
        infoText.movementMethod = LinkMovementMethod.getInstance()
    }

    init {
        // Because attachToRoot is true, inflate returns root itself, so the lookups below search
        // the whole parent.
        val view = LayoutInflater.from(context).inflate(R.layout.view_room_survey, root, true)
        infoText = view.findViewById(R.id.survey_text)
        answerButton = view.findViewById(R.id.survey_button)
        resultsButton = view.findViewById(R.id.survey_button_results)
        updateButtons()
        updateSubtitle()

    }
}
