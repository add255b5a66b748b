/*
 * Shows a bottom sheet that names a request submission's form and lets the user confirm that
 * submission. newInstance puts the submission into the arguments as a Serializable, and onCreate
 * reads it back. onViewCreated then fills in the title and wires up the two buttons. Confirming
 * passes the submission id to the onIdSelected callback that the caller set, and closing only
 * dismisses the sheet.
 */
package com.ixretec.ixretec.ui.forms.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.util.ThemeUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.SubmissionSheetBinding

class RequestSubmissionSheet : BottomSheetDialogFragment() {

    companion object Factory {
        fun newInstance(submission: RequestSubmission) = RequestSubmissionSheet().apply {
            arguments = bundleOf("submission" to submission)
        }
    }

    /**
     * Set only in onCreate, so the sheet must be built through newInstance for onViewCreated to be
     * able to read it.
     */
    private lateinit var requestSubmission: RequestSubmission

    /**
     * Kept out of the arguments bundle, so a sheet that the system recreates has no callback until
     * the caller sets it again.
     */
    var onIdSelected: ((String) -> Unit)? = null

    private var _binding: SubmissionSheetBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            requestSubmission = (it.getSerializable("submission") as RequestSubmission)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SubmissionSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = ThemeUtils.getFormattedText(requireContext(), R.string.request_n_number_name, requestSubmission.requestForm.name)
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.confirmButton.setOnClickListener(::onConfirmClick)
    }

    private fun onConfirmClick(v: View?) {
        // Does not dismiss the sheet; the callback's receiver decides what happens next.
        onIdSelected?.invoke(requestSubmission.id)
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }


}
