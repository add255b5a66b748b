/*
 * Renders one vertical page per survey question from the survey and the submissions grouped by
 * question id. Each bind rebuilds the page. A choice question gets one counted row per option, and
 * any other question lists each submission's open text, rating rows and uploaded files. Taps go
 * out through the two listeners, and an option's submitters are turned into profile entries on the
 * way.
 */
package com.ixretec.ixretec.ui.survey

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.api.model.SurveyOption
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.db.QuestionSubmissions
import com.ixretec.ixretec.ui.files.FileClickListener

/**
 * The pages of the survey results: one page per question of the survey, each listing the
 * submitted answers. A choice question shows one row per option with its count; tapping a row
 * hands the submitters of that option to the click listener. Uploaded files open through the
 * file listener.
 */
class SurveyResultsAdapter(
    private val context: Context,
    private val fileClickListener: FileClickListener,
    private val surveyClickListener: SurveyClickListener,
) : RecyclerView.Adapter<SurveyResultsAdapter.PageHolder>() {

    interface SurveyClickListener {
        fun onSurveyClick(survey: Survey, selectedOption: String?, entries: ArrayList<ProfileListItem>)
    }

    private var survey: Survey? = null
    /**
     * Keyed by question id; a question with no key binds as if it had no answers.
     */
    private var submissions: Map<String, List<QuestionSubmissions>> = emptyMap()
    var selectedPosition = 0
        private set

    fun setSurvey(survey: Survey) {
        this.survey = survey
        notifyDataSetChanged()
    }

    fun setSubmissions(submissions: Map<String, List<QuestionSubmissions>>) {
        this.submissions = submissions
        notifyDataSetChanged()
    }

    fun onPageSelected(position: Int) {
        selectedPosition = position
    }

    /**
     * Zero until setSurvey has run, so nothing binds without a survey.
     */
    override fun getItemCount(): Int = survey?.questions?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return PageHolder(page)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val survey = survey ?: return
        val question = survey.questions[position]
        holder.bind(survey, question, submissions[question.id].orEmpty())
    }

    inner class PageHolder(private val page: LinearLayout) : RecyclerView.ViewHolder(page) {

        fun bind(survey: Survey, question: SurveyQuestion, answers: List<QuestionSubmissions>) {
            // Holders are reused across pages, so the rows of the previous question are cleared
            // first.
            page.removeAllViews()
            page.addView(TextView(context).apply { text = question.question })
            val options: List<SurveyOption>? = when (question) {
                is SingleChoiceSurveyQuestion -> question.optionObjects
                is MultiChoiceSurveyQuestion -> question.optionObjects
                else -> null
            }
            if (options != null) {
                // A submission counts when its single answer is the option id or its multiple
                // answers contain it; for options a and b, the submissions [single a] and [multi
                // a,b] give a (2) and b (1).
                options.forEach { option ->
                    val chosenBy = answers.filter { it.singleAnswer == option.id || it.multiAnswer?.contains(option.id) == true }
                    page.addView(TextView(context).apply {
                        text = "${option.value} (${chosenBy.size})"
                        setOnClickListener {
                            // The entries are built when the row is tapped, each mapped by
                            // toEntry, and the option's value goes along as the selected option.
                            surveyClickListener.onSurveyClick(survey, option.value, ArrayList(chosenBy.map { toEntry(survey, it) }))
                        }
                    })
                }
                // Choice questions end here, so their open, rating and upload fields are never
                // shown; an empty option list leaves only the title.
                return
            }
            // For each submission, rows come in this order: open text, then one per rating row as
            // text, then one per uploaded file.
            answers.forEach { answer ->
                answer.openAnswer?.let { text -> page.addView(TextView(context).apply { this.text = text }) }
                answer.ratingAnswer?.forEach { row -> page.addView(TextView(context).apply { text = row.toString() }) }
                answer.uploadAnswer?.forEach { file ->
                    page.addView(TextView(context).apply {
                        text = file.name
                        setOnClickListener { fileClickListener.openFile(file) }
                    })
                }
            }
        }

        /**
         * Company surveys list the submitting company; any other user type lists the account
         * together with its company.
         */
        private fun toEntry(survey: Survey, answer: QuestionSubmissions): ProfileListItem =
            if (survey.userType == SurveyUserType.COMPANY) ProfileListItem.fromCompany(answer.company)
            else ProfileListItem.fromAccount(answer.account, answer.company)
    }
}
