/*
 * Lists the approval steps of a request submission in a bottom sheet. The fragment-scoped
 * ViewModel emits the step list, and each emission replaces the adapter's items. The adapter is
 * made once in onCreate and attached to each new view, so it outlives view recreation.
 */
package com.ixretec.ixretec.ui.forms.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.ixretec.ixretec.api.model.WorkflowSubjectApprovalStep
import databinding.RequestSubmissionApprovalStatusBinding

class RequestSubmissionApprovalStatusBottomSheet : RequestSubmissionApprovalStatusBottomSheetBase() {

    private var binding: RequestSubmissionApprovalStatusBinding? = null

    private val requireBinding get() = binding!!

    lateinit var adapter: WorkflowApprovalStepAdapter

    val viewModel by viewModels<ApprovalFlowStatusViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built once per fragment instance, so the same adapter is reused whenever the view is
        // recreated.
        adapter = WorkflowApprovalStepAdapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RequestSubmissionApprovalStatusBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.approvalSteps.adapter = adapter

        // Observing with viewLifecycleOwner stops updates once the view, and therefore its
        // binding, is gone.
        viewModel.approvalFlow.observe(viewLifecycleOwner, this::updateApprovals)
    }

    private fun updateApprovals(it: List<WorkflowSubjectApprovalStep>) {
        adapter.setItems(it)
    }
}
