/*
 * Confirmation dialog that moves a submission through one workflow transition, with an optional
 * note of at most 300 characters. The arguments carry the submission id and the transition, and
 * formArgs reads them lazily. On confirm the form is validated, an analytics event is logged, and
 * updateWorkflowStatus from the view model is observed through TransitionObserver. That observer
 * drives the progress bar and forwards each state to the listener set with setTransitionListener.
 * Cancel only dismisses.
 */
package app.quadero

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.databinding.ConfirmStatusDialogBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowStatusDialogArgs
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.afollestad.vvalidator.form
import com.afollestad.vvalidator.field.input.InputLayoutField
import com.afollestad.vvalidator.form.Form
import viewextensions.hide
import viewextensions.show

class WorkflowTransitionDialog : Hilt_WorkflowTransitionDialog(R.layout.confirm_status_dialog) {

    lateinit var analytics: FirebaseAnalytics

    /**
     * Lazy, so the arguments are read on first use, after newInstance or navigation has attached
     * them; requireArguments throws if there are none.
     */
    val formArgs by lazy {
        ConfirmWorkflowStatusDialogArgs.fromBundle(requireArguments())
    }

    val viewModel: FormsWorkflowViewModel by viewModels()

    companion object {

        /**
         * Creates an instance of the dialog.
         */
        fun newInstance(issue: IssueV2, transition: WorkflowTransition): WorkflowTransitionDialog {
            val dialog = WorkflowTransitionDialog()
            // These keys are the ones ConfirmWorkflowStatusDialogArgs.fromBundle reads back.
            // bundleOf throws if the transition is a type a Bundle cannot hold.
            dialog.arguments = bundleOf(
                "submissionId" to issue.id,
                "workflowTransition" to transition
            )
            return dialog
        }

        private fun buildForm(binding: ConfirmStatusDialogBinding, form: Form) {
            form.inputLayout(
                binding.noteInput,
            ) { configureNoteInput(this) }
        }

        private fun configureNoteInput(inputLayout: InputLayoutField) {
            // Only an upper bound is set, so an empty note passes validation.
            inputLayout.length().atMost(300)
        }

    }

    /**
     * External observer that receives each state of the status update; it is null until set.
     */
    private var transitionListener: ResourceObserver<Void>? = null

    fun getTransitionListener(): ResourceObserver<Void>? {
        return this.transitionListener
    }

    fun setTransitionListener(listener: ResourceObserver<Void>?) {
        this.transitionListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The same themed context inflates the binding and builds the alert dialog, so the content
        // and the dialog frame share the half-page theme.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.Theme_App_HalfPage)
        val binding = ConfirmStatusDialogBinding.inflate(LayoutInflater.from(contextThemeWrapper))

        // The transition label serves as both the dialog title and the confirm button text, while
        // the title view inside the layout shows the note field's label.
        val title = formArgs.workflowTransition.label
        binding.title.text = getString(R.string.workflow_transition_note_field_label_optional)

        val validator = form(
        ) { buildForm(binding, this) }

        binding.confirm.text = title
        binding.confirm.setOnClickListener { onSubmitClicked(validator, this, binding, it) }
        binding.cancel.setOnClickListener { onCancelClicked(this, it) }

        return MaterialAlertDialogBuilder(contextThemeWrapper)
            .setTitle(title)
            .setView(binding.root)
            .create()
    }

    private fun onSubmitClicked(
        form: Form,
        dialog: WorkflowTransitionDialog,
        binding: ConfirmStatusDialogBinding,
        v: View?
    ) {

        // When validation fails, for example on a note of 301 characters, nothing is logged or
        // sent.
        val results = form.validate()
        if (results.success()) {

            analytics.logEvent(
                "workflow_update_status", bundleOf(
                    "item_id" to this.formArgs.submissionId,
                    "transition" to this.formArgs.workflowTransition.id

                )
            )

            // The note is sent exactly as typed, as an empty string when left blank, and it
            // expects the input layout to contain an EditText.
            viewModel.updateWorkflowStatus(
                formArgs.submissionId,
                formArgs.workflowTransition.id,
                binding.noteInput.editText!!.text.toString()

            ).observe(viewLifecycleOwner, TransitionObserver(dialog, binding))
        }

    }

    private fun onCancelClicked(
        dialog: WorkflowTransitionDialog,
        v: View?,
    ) {
        dismiss()
    }

    private class TransitionObserver(private val dialog: WorkflowTransitionDialog, private val binding: ConfirmStatusDialogBinding) :
        ResourceObserver<Void>() {


        /**
         * Success hides the progress bar but keeps the dialog open; closing it is left to the
         * listener.
         */
        override fun onSuccess(resource: Resource<Void>?) {
            binding.progressBar.hide()
            dialog.transitionListener?.onSuccess(resource)
        }

        override fun onLoading(resource: Resource<Void>?) {
            binding.progressBar.show()
            dialog.transitionListener?.onLoading(resource)
        }

        override fun onError(resource: Resource<Void>?) {
            // On error the dialog is dismissed first, and then the listener is told, so showing
            // the error is left to it.
            dialog.dismiss()
            dialog.transitionListener?.onError(resource)
        }

    }

}
