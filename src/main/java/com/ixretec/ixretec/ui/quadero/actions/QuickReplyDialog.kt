/*
 * Shows a dialog where the user edits a prefilled reply to an issue and posts it through
 * IssueActionViewModel. newInstance packs the issue id and a QuickReplyAnswer into the arguments,
 * and onCreateDialog reads them to pick the prefilled text and wire the buttons. On submit, the
 * form must validate before createReply is called and its result observed. ProgressResultObserver
 * shows and hides the progress bar, dismisses on success and passes each of those states on to
 * resultCallback when one is set.
 */
package com.ixretec.ixretec.ui.quadero.actions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.DialogQuickReplyBinding
import forms.form
import app.quadero.IssueActionViewModel
import validation.FormValidator
import viewextensions.hide
import viewextensions.show
import java.io.Serializable

class QuickReplyDialog : ActionsHiltFragment(R.layout.dialog_quick_reply) {

    enum class QuickReplyAnswer : Serializable {
        NOT_RESOLVED,
        RESOLVED
    }

    private lateinit var binding: DialogQuickReplyBinding

    /**
     * Optional listener for the reply request; when it is null, results only drive the progress
     * bar and the dismissal.
     */
    var resultCallback: ResourceObserver<Reply>? = null

    private val viewModel by viewModels<IssueActionViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The binding and the builder both use this themed context, so the inflated views and the
        // dialog share one theme.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.Theme_Ixretec)

        binding = DialogQuickReplyBinding.inflate(LayoutInflater.from(contextThemeWrapper))

        // Arguments must come from newInstance: a missing issue id throws at the non-null
        // assertion, and a missing reason fails the cast below.
        val issueId = requireArguments().getString("issueId")!!
        val reason = requireArguments().getSerializable("reason") as QuickReplyAnswer

        // For example, RESOLVED puts the issue_quick_reply_resolved text into the field, and the
        // user may edit it before sending.
        when (reason) {
            QuickReplyAnswer.NOT_RESOLVED -> binding.inputQuickReply.editText!!.setText(R.string.issue_quick_reply_not_resolved)
            QuickReplyAnswer.RESOLVED -> binding.inputQuickReply.editText!!.setText(R.string.issue_quick_reply_resolved)
        }

        val form = form(this) { setupInputLayout() }

        binding.submitButton.setOnClickListener {
            onSubmitClicked(form, issueId, it)
        }

        binding.cancelButton.setOnClickListener {
            onCancelClicked(it)
        }

        val builder = MaterialAlertDialogBuilder(contextThemeWrapper).setTitle(R.string.issue_quick_reply_title)

        return builder.setView(binding.root).create()
    }

    private fun FormValidator.setupInputLayout() {
        addTextInputLayout(binding.inputQuickReply) {
            // Registers the reply field with the form and sets its maximum length to 300.
            textLayout().setMaxLength(300)
        }
    }

    private fun onSubmitClicked(form: FormValidator, issueId: String, it: View) {
        // If validation fails, nothing is sent and the dialog stays open.
        if (form.validate().isValid()) {
            viewModel.createReply(issueId, binding.inputQuickReply.editText?.text.toString())
                .observe(
                    viewLifecycleOwner, ProgressResultObserver(this)
                )
        }
    }

    private fun onCancelClicked(it: View) {
        dismiss()
    }

    private class ProgressResultObserver(private val dialog: QuickReplyDialog) :
        ResourceObserver<Reply>() {

        override fun onSuccess(data: Resource<Reply>) {
            // Dismisses first, then forwards the success to the caller.
            dialog.dismiss()
            dialog.resultCallback?.onSuccess(data)
        }

        override fun onLoading(loading: Resource<Reply>) {
            val progressBar = dialog.binding.progressBar
            show(progressBar)
            dialog.resultCallback?.onLoading(loading)
        }

        override fun onComplete(finished: Resource<Reply>) {
            val progressBar = dialog.binding.progressBar
            hide(progressBar)
            dialog.resultCallback?.onComplete(finished)
        }
    }

    companion object {

        fun newInstance(issueId: String, reason: QuickReplyAnswer): QuickReplyDialog {
            return QuickReplyDialog().apply {
                // These keys must match the ones read in onCreateDialog.
                arguments = bundleOf(
                    "issueId" to issueId,
                    "reason" to reason
                )
            }
        }
    }
}
