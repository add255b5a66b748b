package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.feedback.showResourceErrorSnackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.databinding.FragmentReportTurnoverBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.ui.turnover.TurnoverReportViewModel
import dagger.hilt.android.AndroidEntryPoint
import views.setupToolbar
import views.viewBinding

/**
 * Reports the turnover of one open report: the scheme's fields, its questions when it has any,
 * then a confirmation, each a step of the form. The steps share this fragment's
 * TurnoverReportingViewModel; the sent report is handed to the turnover screen that opened the
 * form, which shows it in its sheet.
 */
@AndroidEntryPoint
class ReportTurnoverFragment : ReportTurnoverFragmentBase(R.layout.fragment_report_turnover) {

    lateinit var analytics: FirebaseAnalytics

    private val binding by viewBinding(FragmentReportTurnoverBinding::bind)
    private val args: ReportTurnoverFragmentArgs by navArgs()
    private val viewModel: TurnoverReportingViewModel by viewModels()

    private lateinit var stepsAdapter: TurnoverStepsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar)

        // A new form starts from empty answers; a recreated one keeps those entered.
        args.openReportId?.let { viewModel.selectReport(it, savedInstanceState == null) }

        stepsAdapter = TurnoverStepsAdapter(childFragmentManager, requireContext())
        viewModel.report.observe(viewLifecycleOwner) { report -> stepsAdapter.setScheme(report?.scheme) }
        viewModel.title.observe(viewLifecycleOwner) { binding.toolbar.title = it.formatString(requireContext()) }

        binding.multiStepForm.stepAdapter = stepsAdapter
        binding.multiStepForm.setConfirmButtonText(R.string.button__send)
        binding.multiStepForm.listener = object : MultiStepFormLayout.StepListener {
            override fun onStepChanged(newStepPosition: Int) {}

            override fun onConfirm() {
                analytics.logEvent("report_turnover_send", null)
                submit()
            }
        }
    }

    private fun submit() {
        binding.multiStepForm.showProgress(true)
        viewModel.buildSubmission().observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    binding.multiStepForm.showProgress(false)
                    resource.data?.let { report -> handOver(report) }
                    findNavController().navigateUp()
                }
                Resource.Status.ERROR -> {
                    binding.multiStepForm.showProgress(false)
                    showResourceErrorSnackbar(resource)
                }
                Resource.Status.LOADING -> {}
            }
        }
    }

    /**
     * Gives the sent report to the TurnoverReportViewModel of the turnover graph on the back
     * stack, the one the up-next and overview screens read.
     */
    private fun handOver(report: TurnoverReport) {
        val controller = findNavController()
        val entry = listOf(R.id.turnover_nav_graph, R.id.turnover_dest)
            .firstNotNullOfOrNull { id -> runCatching { controller.getBackStackEntry(id) }.getOrNull() }
            ?: return
        ViewModelProvider(entry)[TurnoverReportViewModel::class.java].setReport(report)
    }
}
