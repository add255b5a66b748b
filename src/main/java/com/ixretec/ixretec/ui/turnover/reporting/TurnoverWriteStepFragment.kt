/*
 * First turnover form step: shows the company, scheme, period and deadline for the report being
 * written, plus the money fields as a list of FormQuestion rows. Once the view exists it observes
 * the shared TurnoverReportingViewModel's LiveData and passes the answers to a
 * SurveyQuestionAdapter backed by a SurveyAnswerHandler. On validate it asks the view model to
 * check the money fields, scrolling to the first field in error when that fails.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel.FormattedText
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.htmlWithBullets
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.mobsandgeeks.saripaar.Validator
import views.viewBinding
import databinding.TurnoverWriteStepFieldsBinding
import app.form.FormQuestion
import app.form.SurveyAnswerHandler
import app.form.SurveyQuestionAdapter

class TurnoverWriteStepFragment : TurnoverFormFragment() {

    private val binding by viewBinding(TurnoverWriteStepFieldsBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handler and adapter are built in onCreate, before any view exists, so a recreated view
        // reuses the same adapter and answer handler bound to the view model.
        formHandler = SurveyAnswerHandler(viewModel)
        formQuestionAdapter = SurveyQuestionAdapter(requireContext(), childFragmentManager, formHandler, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.turnover_write_step_fields, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        formRecyclerView = binding.recyclerView
        formRecyclerView.adapter = formQuestionAdapter

        viewModel.apply {
            // Observers use viewLifecycleOwner so they stop with the view and are not stacked when
            // the view is recreated.
            company.observe(viewLifecycleOwner, Observer { bindCompany(it) })
            report.observe(viewLifecycleOwner, Observer { bindReport(it) })
            // Both report and period write periodName, so whichever emits last decides the shown
            // name.
            period.observe(viewLifecycleOwner, Observer { bindPeriod(it) })
            fieldAnswers.observe(viewLifecycleOwner, Observer { submitFields(it) })
        }
    }

    override fun validate(validationListener: Validator.ValidationListener) {
        // The listener is told only on success; on failure it is not called and the step stays
        // put.
        if (viewModel.validateMoneyFields()) {
            validationListener.onValidationSucceeded()
        } else {
            // Assumes fieldAnswers has a value; scrolls to the first field carrying an error, e.g.
            // errors on rows 2 and 5 scroll to row 2, while -1 (no error flagged) leaves the list
            // where it is.
            val index = viewModel.fieldAnswers.value!!.indexOfFirst { it.error != null }
            if (index != -1) {
                formRecyclerView.scrollToPosition(index)
            }
        }
    }

    fun onFormReset() {}

    override val stepLabelLiveData: LiveData<FormattedText?>? get() {
        // Recomputed only when title emits; period is read at that moment and falls back to an
        // empty short name if not loaded yet.
        return viewModel.title.map<FormattedText, FormattedText?> {
            val turnoverDate = viewModel.period.value
            val nameShort = turnoverDate?.nameShort ?: ""
            FormattedText(R.string.turnover_write_step_title, nameShort)
        }
    }

    override val titleResId: Int get() {
        return R.string.turnover_write_step_label
    }

    /**
     * A null value leaves the earlier texts in place, and bindReport and bindPeriod behave the
     * same way.
     */
    private fun bindCompany(company: Company?) {
        company?.let {
            binding.companyName.text = htmlWithBullets(it.name)
            binding.companyAddress.text = htmlWithBullets(it.addressLine)
            Profile.load(requireContext(), it, binding.companyLogo, Profile.Size.MEDIUM)
        }
    }

    private fun bindReport(report: OpenTurnoverReport?) {
        report?.let {
            binding.schemeName.text = htmlWithBullets(it.scheme.name)
            binding.periodName.text = it.period.nameLong
            // The deadline text depends on both the deadline and the report status, formatted at
            // full size.
            binding.deadline.text = TurnoverDeadlineLine.formatDeadline(requireContext(), it.deadline, it.status, TurnoverDeadlineLine.Size.FULL)
        }
    }

    private fun bindPeriod(period: TurnoverPeriod?) {
        period?.let {
            binding.periodName.text = it.nameLong
        }
    }

    private fun submitFields(fields: List<FormQuestion>?) {
        // A null list clears the rows by passing an empty list.
        formQuestionAdapter.setItems(fields.orEmpty())
    }

    companion object {
        fun newInstance(): TurnoverWriteStepFragment {
            return TurnoverWriteStepFragment()
        }
    }
}
