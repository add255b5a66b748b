/*
 * Shows a confirmation dialog that moves a submission through a workflow transition, with a note
 * limited to 300 characters. onCreateDialog builds a themed Material alert dialog around the
 * binding and uses the transition label as both the title and the confirm text. It also attaches a
 * vvalidator form to the note field. When the user confirms and the form is valid, the dialog logs
 * an analytics event, asks ConfirmWorkflowViewModel to update the status and observes the result.
 * While loading, it shows progress and disables the confirm button. On success, it writes a flag
 * into the previous back stack entry's saved state and then dismisses.
 */
package com.ixretec.ixretec.ui.forms.dialog

import com.afollestad.vvalidator.form
import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import com.ixretec.ixretec.databinding.ConfirmStatusDialogBinding
import viewextensions.hide
import viewextensions.show
import javax.inject.Inject

@AndroidEntryPoint
class ConfirmWorkflowStatusDialog : ConfirmWorkflowStatusDialogBase(R.layout.confirm_status_dialog) {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    val viewModel by viewModels<ConfirmWorkflowViewModel>()
    val args by navArgs<ConfirmWorkflowStatusDialogArgs>()

    @Suppress("LongMethod")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The same styled context inflates the binding and builds the dialog, so the view and the
        // dialog share one full-width theme.
        val styledContext = ContextThemeWrapper(context, R.style.IxreTec_Material3_DayNight_Settled_FullWidthDialog)

        val binding = ConfirmStatusDialogBinding.inflate(LayoutInflater.from(styledContext))
        val title = args.workflowTransition.label


        binding.descriptionText.text = getString(R.string.confirm_action_description_title)

        val form = form { setupNoteInput(binding, this) }

        binding.confirmButton.text = title
        // Inside this listener, this is the dialog fragment; it is passed on so the handler can
        // observe with its lifecycle and dismiss it.
        binding.confirmButton.setOnClickListener { onSubmitClick(form, this, binding, it) }
        binding.cancelButton.setOnClickListener {
            this@ConfirmWorkflowStatusDialog.onCancelClick(
                this@ConfirmWorkflowStatusDialog,
                it
            )
        }

        return com.google.android.material.dialog.MaterialAlertDialogBuilder(styledContext)
            .setTitle(title)
            .setView(binding.root)
            .create()
    }

    private fun setupNoteInput(binding: ConfirmStatusDialogBinding, form: com.afollestad.vvalidator.form.Form) {
        form.inputLayout(binding.noteInput) { configureNoteInput(this) }
    }

    // The note may hold at most 300 characters
    private fun configureNoteInput(inputLayout: com.afollestad.vvalidator.field.input.InputLayoutField) {
        inputLayout.length().atMost(300)
    }

    private fun onSubmitClick(form: com.afollestad.vvalidator.form.Form, dialog: ConfirmWorkflowStatusDialog, binding: ConfirmStatusDialogBinding, view: View) {
        // A note that fails validation skips both the analytics event and the status update.
        if (form.validate().success()) {
            analytics.logEvent(
                "workflow_update_status",
                bundleOf(
                    "item_id" to args.submissionId,
                    "transition" to args.workflowTransition.id
                )
            )
            // Each valid click starts a new update and attaches a new observer; disabling the
            // button during loading keeps the user from submitting again.
            viewModel.updateStatus(args.submissionId, args.workflowTransition.id, binding.noteInput.editText!!.text.toString())
                .observe(dialog.viewLifecycleOwner) { onStatusChanged(binding, dialog, it) }
        }
    }

    private fun onStatusChanged(binding: ConfirmStatusDialogBinding, dialog: ConfirmWorkflowStatusDialog, status: Resource<*>) {
        // Any status other than loading, including an error, hides the progress and re-enables the
        // button so the user can try again.
        if (status.status == Resource.Status.LOADING) {
            binding.progressBar.show()
            binding.confirmButton.isEnabled = false
        } else {
            binding.progressBar.hide()
            binding.confirmButton.isEnabled = true
        }

        // Only success closes the dialog; on any other status it stays open.
        if (status.status == Resource.Status.SUCCESS) {
            // Hand the result back through the back stack entry's saved state
            findNavController().previousBackStackEntry?.savedStateHandle?.set("status_success", true)
            dialog.dismiss()
        }
    }

    private fun onCancelClick(dialog: ConfirmWorkflowStatusDialog, view: View) = dialog.dismiss()
}
