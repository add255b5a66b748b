/*
 * Bottom sheet offering delete, report and block actions for a single reply, each button shown
 * only when the observed data allows it. onViewCreated watches the delete view model's reply flow
 * and account live data. A reply carrying the owner-delete permission reveals delete, and one
 * specific account email reveals report and block. Delete opens a confirmation dialog whose
 * positive button starts deleteReply and hands its LiveData to DeleteReplyObserver. On success the
 * observer logs analytics, tells the activity-scoped status view model to start loading and closes
 * the sheet; on error it shows the error.
 */
package com.ixretec.ixretec.ui.messages

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.ClickableSpanHelper
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import databinding.ReplyActionsBottomSheetBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import viewextensions.show

@AndroidEntryPoint
class ReplyActionsBottomSheetDialog : HiltReplyActionsBottomSheet() {
    private val replyViewModel: DeleteReplyViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so the startLoading call after a delete reaches screens that
     * outlive this sheet.
     */
    private val actionsViewModel: ReplyStatusViewModel by activityViewModels()
    private var _binding: ReplyActionsBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding
        get() = _binding!!

    @Inject
    lateinit var analytics: FirebaseAnalytics

    private fun blockUserAndClose() {
        showToast("Future messages of this user will not be shown to you")
        findNavController().popBackStack()
    }

    private fun reportContent() {
        val intent = Intent(Intent.ACTION_SENDTO)
        val subject = "Report inappropriate content"
        // If the reply or its account is not loaded yet, the template yields the body "User:
        // null".
        val userId = replyViewModel.reply.value?.account?.id
        val body = "User: $userId"
        val email = "abuse@company.example"
        // Subject and body are URI-encoded so spaces survive inside the mailto query, while the
        // recipient is appended as is.
        intent.data = Uri.parse("mailto:?subject=${Uri.encode(subject)}&body=${Uri.encode(body)}&to=${email}")
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ReplyActionsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not held while the fragment instance lives
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Buttons are only ever revealed here, never hidden again, and observers stop with the
        // view lifecycle.
        replyViewModel.reply.asLiveData().observe(viewLifecycleOwner) { reply ->
            if (
                reply?.permissions?.contains("replyowner.delete.reply") == true
            ) {
                binding.deleteButton.show()
                binding.deleteButton.setOnClickListener {
                    confirmDeleteReply()
                }
            }
        }

        replyViewModel.account.observe(viewLifecycleOwner) { account ->
            if ( account?.email == "reviewer@company.example") {
                binding.reportButton.show()
                binding.reportButton.setOnClickListener {
                    reportContent()
                }

                binding.blockButton.show()
                binding.blockButton.setOnClickListener {
                    blockUserAndClose()
                }
            }
        }
    }

    private fun confirmDeleteReply() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        // Falls back to an empty name when the reply has not loaded, so the confirmation text
        // still formats.
        val companyName = replyViewModel.reply.value?.company?.name ?: ""
        builder.setMessage(getString(R.string.deleteReplyConfirmFmt, companyName))
            .setPositiveButton(R.string.delete) { di, which ->
                replyViewModel.deleteReply().observe(viewLifecycleOwner, DeleteReplyObserver(this, di))
            }
            .setCancelable(true)
            .setNegativeButton(R.string.cancel) { di, _ ->
                di.dismiss()
            }
            .show()
    }

    /**
     * Dismisses the confirmation dialog on both success and error; loading states are ignored, so
     * the dialog stays up until a result arrives.
     */
    class DeleteReplyObserver(private val dialog: ReplyActionsBottomSheetDialog, private val di: DialogInterface) : ResourceObserver<Any?>() {
        override fun onLoading(resource: Resource<Any?>) {}
        override fun onSuccess(resource: Resource<Any?>) {
            dialog.analytics.logEvent("delete_reply", bundleOf("item_id" to dialog.replyViewModel.reply.value?.id))
            dialog.actionsViewModel.startLoading()

            di.dismiss()
            // Popping the back stack closes this bottom sheet after a successful delete.
            dialog.findNavController().popBackStack()
        }

        override fun onError(resource: Resource<Any?>) {
            di.dismiss()
            ClickableSpanHelper.showError(dialog.requireActivity(), resource)
        }
    }

    fun showToast(message: CharSequence?) {
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
