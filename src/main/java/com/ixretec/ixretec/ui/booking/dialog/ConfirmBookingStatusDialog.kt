/*
 * Shows a confirmation dialog for moving a booking to a new approval state, with a note the user
 * must enter. onCreateDialog picks the title and message from the requested state, builds a
 * validated form around the note field and wires both buttons. On confirm, the form is validated
 * first. Then the view model's updateStatus LiveData is observed, and each Resource it emits
 * toggles the progress bar and confirm button, closing the dialog once the update succeeds.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.databinding.ConfirmStatusDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.afollestad.vvalidator.field.input.InputLayoutField
import com.afollestad.vvalidator.form
import com.afollestad.vvalidator.form.Form
import viewextensions.hide
import viewextensions.show

class ConfirmBookingStatusDialog : BindingDialogFragment(R.layout.confirm_status_dialog_2) {

    /**
     * Carries bookingId and newState; newState sets the labels in onCreateDialog, and both values
     * are read again on submit.
     */
    val args: ConfirmBookingStatusDialogArgs by navArgs()

    val viewModel: ConfirmBookingViewModel by viewModels()

    private fun setupForm(binding: ConfirmStatusDialogBinding, form: Form) {
        binding.run {
            // Registering the note layout with the form is what makes validate() check it.
            form.inputLayout(noteInput) { configureNoteInput(this) }
        }
    }

    private fun configureNoteInput(inputLayout: InputLayoutField) {
        // The note is required and capped at 300 characters, so an empty or 301-character note
        // fails validation and nothing is sent.
        inputLayout.isNotEmpty()
        inputLayout.length().atMost(300)
    }

    private fun onSubmitClick(form: Form, dialog: ConfirmBookingStatusDialog, binding: ConfirmStatusDialogBinding, v: View) {
        if (form.validate().success()) {
            val bookingId = dialog.args.bookingId
            val state = dialog.args.newState
            // The !! throws if the note layout has no EditText child.
            val statusNote = binding.noteInput.editText!!.text.toString()
            // Each valid click starts a new update and adds a new observer; it is bound to the
            // dialog's view lifecycle, so results arriving after that view is destroyed are not
            // delivered.
            dialog.viewModel.updateStatus(bookingId, state, statusNote)
                    .observe(dialog.viewLifecycleOwner, { handleSubmitResult(binding, dialog, it) })
        }
    }

    private fun handleSubmitResult(
            binding: ConfirmStatusDialogBinding,
            dialog: ConfirmBookingStatusDialog,
            resource: Resource<*>
    ) {
        // The confirm button stays disabled while the update is in progress
        if (resource.status == Resource.Status.LOADING) {
            binding.progressBar.show()
            binding.confirmButton.isEnabled = false
        } else {
            binding.progressBar.hide()
            binding.confirmButton.isEnabled = true
        }
        // Only SUCCESS closes the dialog; after an error it stays open with the typed note kept.
        if (resource.status == Resource.Status.SUCCESS) {
            dialog.dismiss()
        }
    }

    private fun onCancelClick(dialog: ConfirmBookingStatusDialog, v: View) {
        dialog.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflating through this wrapper applies the form dialog theme overlay to the layout's
        // views as well as to the alert dialog.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.ThemeOverlay_Ixretec_SimpleFormDialog)
        val binding = ConfirmStatusDialogBinding.inflate(LayoutInflater.from(contextThemeWrapper))
        // States not listed fall back to the approve labels; for example CANCELLED gives the
        // confirm-cancel title, while any other state reads as a confirmation.
        val titleId = when (args.newState) {
            Booking.ApprovalState.APPROVED -> R.string.booking_action_confirm_booking
            Booking.ApprovalState.DECLINED -> R.string.booking_action_decline_booking
            Booking.ApprovalState.CANCELLED -> R.string.booking_action_confirm_cancel_booking
            else -> R.string.booking_action_confirm_booking
        }
        val messageId = when (args.newState) {
            Booking.ApprovalState.APPROVED -> R.string.booking_confirm_booking_message
            Booking.ApprovalState.DECLINED -> R.string.booking_confirm_decline_booking_message
            Booking.ApprovalState.CANCELLED -> R.string.booking_confirm_cancel_booking_message
            else -> R.string.booking_confirm_booking_message
        }
        with(binding) {
            messageView.setText(messageId)
            // The validator form is created here, and setupForm adds the note rules to it.
            val form = this@ConfirmBookingStatusDialog.form {
                setupForm(binding, this)
            }
            // The same string serves as the dialog title and the confirm button label.
            confirmButton.setText(titleId)
            confirmButton.setOnClickListener {
                onSubmitClick(form, this@ConfirmBookingStatusDialog, binding, it)
            }
            cancelButton.setOnClickListener { onCancelClick(this@ConfirmBookingStatusDialog, it) }

        }
        return MaterialAlertDialogBuilder(contextThemeWrapper)
                .setTitle(titleId)
                .setView(binding.root)
                .create()
    }
}
