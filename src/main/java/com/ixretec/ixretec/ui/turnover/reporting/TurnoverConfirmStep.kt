/*
 * A wizard-step fragment that shows the collected turnover answers for review and needs a ticked
 * confirmation checkbox before submission. newInstance stores the scheme in the arguments, and
 * onCreate reads it to build the answer adapter. onViewCreated subscribes to five LiveData streams
 * of the shared TurnoverReportingViewModel. Each stream is handled by a companion binder that
 * writes into the view binding. Money answers flow through the adapter, while question rows are
 * added to the report table by hand and replaced on each update.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.TurnoverScheme
import com.ixretec.ixretec.ui.survey.SurveyAnswerFormatter
import com.ixretec.ixretec.ui.turnover.report.TurnoverAnswerAdapter
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.mobsandgeeks.saripaar.annotation.Checked
import databinding.QuestionRowBinding
import databinding.TurnoverWriteStepConfirmBinding
import app.form.FormQuestion
import views.ViewUtils
import views.viewBinding

/** Review and confirm submission */
class TurnoverConfirmStep : TurnoverConfirmHiltBase<TurnoverReportingViewModel>() {

    /**
     * Saripaar validates this checkbox and reports input_checkbox_required when it is not ticked.
     * Being lateinit, it only exists once onViewCreated has assigned it, so validation must not
     * run before the view is created.
     */
    @Keep
    @Checked(messageResId = R.string.input_checkbox_required)
    lateinit var confirmCheckbox: CheckBox

    /**
     * The companion binders reach the views only through requireBinding, so they depend on the
     * view from onCreateView being alive.
     */
    private val binding by viewBinding(TurnoverWriteStepConfirmBinding::bind)
    private fun requireBinding() = binding

    private lateinit var turnoverScheme: TurnoverScheme

    private lateinit var fieldAdapter: TurnoverAnswerAdapter

    override val titleResId: Int get() {
        return R.string.turnover_w_step_confirm_title
    }

    override val viewModelClass: Class<TurnoverReportingViewModel> get() {
        return TurnoverReportingViewModel::class.java
    }

    override fun onValidationSucceeded() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // arguments!! throws unless the fragment was built with newInstance, which stores the
        // Serializable scheme under "scheme".
        turnoverScheme = arguments!!.getSerializable("scheme") as TurnoverScheme
        // The adapter is created before the view exists. Because of this, bindReport can attach it
        // and bindFieldList can feed it in either order.
        fieldAdapter = TurnoverAnswerAdapter(turnoverScheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.turnover_write_step_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The checkbox is copied into the annotated field so the validator can find it.
        confirmCheckbox = requireBinding().confirmCheckbox

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. The binders
        // take the fragment as a parameter instead of capturing it.
        viewModel.report.observe(viewLifecycleOwner) { report -> bindReport(this, report) }
        viewModel.moneyAnswers.observe(viewLifecycleOwner) { answers -> bindFieldList(this, answers) }
        viewModel.company.observe(viewLifecycleOwner) { company -> bindCompany(this, company) }
        viewModel.account.observe(viewLifecycleOwner) { account -> bindAccount(this, account) }
        viewModel.questionAnswers.observe(viewLifecycleOwner) { answers -> bindQuestions(this, answers) }
    }

    /**
     * Repeats the layout pass used after question rows are added: the report table requests a
     * layout and the root is flagged for a forced one.
     */
    fun relayout() {
        requireBinding().reportTable.requestLayout()
        requireView().forceLayout()
    }

    companion object {
        /**
         * This is the only path shown that fills the "scheme" argument that onCreate requires.
         */
        fun newInstance(scheme: TurnoverScheme): TurnoverConfirmStep {
            val fragment = TurnoverConfirmStep()

            fragment.arguments = bundleOf(
                    "scheme" to scheme
            )
            return fragment
        }

        /**
         * A null account leaves whatever text the view already shows.
         */
        private fun bindAccount(fragment: TurnoverConfirmStep, account: Account?) {
            if (account != null) {
                fragment.requireBinding().account.setText(TextUtils.concat(
                        HtmlUtils.htmlWithBullets(account.name)
                ))
            }
        }

        private fun bindCompany(fragment: TurnoverConfirmStep, company: Company?) {
            if (company != null) {
                val companyName = HtmlUtils.htmlWithBullets(company.name)
                fragment.requireBinding().companyName.text = companyName
                // The formatted company name is passed as the format argument of the confirmation
                // string resource.
                fragment.requireBinding().companyInfo.text = fragment.getString(R.string.turnover_w_step_confirm_company, companyName)
            }
        }

        private fun bindFieldList(fragment: TurnoverConfirmStep, answers: List<MoneyAnswer>?) {
            // The field container requests a new layout after the list changes so the review table
            // resizes to fit the new rows.
            fragment.fieldAdapter.submitList(answers)
            fragment.requireBinding().fieldsContainer.requestLayout()
        }

        private fun bindReport(fragment: TurnoverConfirmStep, report: OpenTurnoverReport?) {
            if (report != null) {
                fragment.requireBinding().periodShort.text = HtmlUtils.htmlWithBullets(report.period.nameShort)
                fragment.requireBinding().filingDate.text = HtmlUtils.htmlWithBullets(report.period.nameLong)

                // Once the deadline has passed, filingDeadline is not written and keeps its
                // earlier text.
                if (!report.isDeadlinePassed) {
                    fragment.requireBinding().filingDeadline.text = TurnoverDeadlineLine.formatDeadline(fragment.requireContext(), report.deadline, report.status, TurnoverDeadlineLine.Size.MEDIUM)
                }

                fragment.requireBinding().fields.adapter = fragment.fieldAdapter
                fragment.requireBinding().schemeName.text = HtmlUtils.htmlWithBullets(report.scheme.name)

                // A non-null policy shows reportPolicy with trailing whitespace trimmed, and a
                // null policy hides it. The view is therefore correct on every report update.
                val policy = report.scheme.policy
                if (policy != null) {
                    ViewUtils.show(fragment.requireBinding().reportPolicy)
                    fragment.requireBinding().reportPolicy.text = HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(policy))
                } else {
                    ViewUtils.hide(fragment.requireBinding().reportPolicy)
                }
            }
        }

        /**
         * Null answers leave the table untouched. An empty list removes the old rows but adds none
         * and skips the relayout.
         */
        private fun bindQuestions(fragment: TurnoverConfirmStep, answers: List<FormQuestion>?) {
            if (answers != null) {
                val layout = fragment.requireBinding().reportTable

                // Drop the question rows added by a previous update
                for (child in ViewUtils.childrenWithTag(layout, "turnover_question_row")) {
                    fragment.requireBinding().reportTable.removeView(child)
                }

                if (answers.isNotEmpty()) {
                    // The destructuring skips the first component, then takes the question and the
                    // answer from each FormQuestion.
                    for ((_, question1, answer1) in answers) {
                        val scheme_question = QuestionRowBinding.inflate(fragment.layoutInflater)

                        scheme_question.fieldName.text = HtmlUtils.htmlWithBullets(question1.question)

                        SurveyAnswerFormatter.displayAnswer(
                                fragment.requireContext(),
                                question1, answer1, scheme_question.fieldValue
                        )
                        // The next update finds rows by the "turnover_question_row" tag, so that
                        // tag is what lets these rows be removed instead of piling up.
                        fragment.requireBinding().reportTable.addView(scheme_question.root)
                    }
                    fragment.requireBinding().reportTable.requestLayout()
                    fragment.requireView().forceLayout()
                }
            }
        }
    }

}
