/*
 * Drives a multi-step form for writing a message and sending it now or at a chosen time. The
 * fragment-scoped viewModel holds the draft message, the selected files, the community and the
 * company. The form's buttons feed one send path: upload the files with a horizontal progress
 * dialog, attach the uploaded files to the draft, call send, and on success pass the result to the
 * graph-scoped channelViewModel and navigate up. Back presses step the form backwards, and at the
 * first step they ask before discarding a non-null draft.
 */
package com.ixretec.ixretec.ui.message_write

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.databinding.CreateMessageBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.util.MessageTypes
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import app.files.SelectedFile
import app.file.transfer.FileUploader
import app.file.transfer.UploadResult
import views.setupToolbar
import views.viewBinding
import java.time.LocalDateTime
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class NewMessageWriteFragment : HiltNewMessageWriteFragment(R.layout.create_message), MenuItem.OnMenuItemClickListener {
    /**
     * Scoped to this fragment, so the draft, members, community and company are lost when it
     * leaves the back stack.
     */
    private val viewModel: MessageWriteViewModel2 by viewModels()
    /**
     * Scoped to the R.id.channel navigation graph, so other destinations in that graph see the
     * message set here after a successful send.
     */
    private val channelViewModel: MessageWriteViewModel by hiltNavGraphViewModels(R.id.channel)

    @Inject
    lateinit var uploader: FileUploader
    private val binding by viewBinding(CreateMessageBinding::bind)
    private val navArgs: NewMessageWriteFragmentArgs by navArgs()
    @Inject
    lateinit var analytics: FirebaseAnalytics
    /**
     * Assigned in onViewCreated, and sendMessage uses it, so a send can only come from the form
     * listener installed after that assignment.
     */
    lateinit var progress: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedElementEnterTransition = com.google.android.material.transition.MaterialContainerTransform()
    }

    /**
     * Sends a home item click through the same draft check as a back press at the first step.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                handleBack()
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh dialog is built for each view; its text is set once here, and its style is set
        // again on every send.
        progress = ProgressDialog(activity)
        progress.setMessage(resources.getString(R.string.loading_send))

        // Keeps the confirm label in step with the draft: the plain send text when there is no
        // message, otherwise a typed variant.
        viewModel.message.observe(viewLifecycleOwner) { message: Message? ->
            updateConfirmButton(message)
        }
        binding.multiStepForm.stepAdapter = MessageWritePagerAdapter(childFragmentManager, requireContext(), arguments)
        binding.multiStepForm.confirmButtonText = getString(R.string.message_send)

        binding.multiStepForm.listener = object : MultiStepFormLayout.StepListener {
            override fun onStepChanged(newStepPosition: Int) {
                // Maps the step index to an analytics name, and any index other than 0 to 2 logs
                // "write_message_undefined". Each change logs a standard SCREEN_VIEW with that
                // name and then a custom event with the same name.
                val event = when (newStepPosition) {
                    0 -> "write_message_select_channel"
                    1 -> "write_message_select_type"
                    2 -> "write_message_compose"
                    else -> "write_message_undefined"
                }
                analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to event))
                analytics.logEvent(event, null)
            }

            override fun onConfirm() {
                analytics.logEvent("write_message_send", null)
                sendMessage()
            }

            // The secondary button is only turned on by updateScheduleButton, and the picked date
            // and time is passed on as the scheduled send time.
            override fun onSecondary() {
                DateTimePickerDialogFragment.newInstance { dateTime ->
                    analytics.logEvent("write_message_schedule", null)
                    sendMessage(dateTime)
                }.show(childFragmentManager, "dialog")
            }
        }

        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A back press on a later step moves back one step; only the first step leads to
                // the discard check.
                if (binding.multiStepForm.currentStepPosition != 0) {
                    binding.multiStepForm.goBack()
                } else {
                    // The callback is disabled only while the draft check runs, so later back
                    // presses still reach this form.
                    isEnabled = false
                    handleBack()
                    isEnabled = true
                }
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        val toolbar = binding.toolbarLayout.toolbarForm
        setupToolbar(toolbar)
        binding.toolbarLayout.appBarLayout.setStatusBarForeground(
            com.google.android.material.shape.MaterialShapeDrawable.createWithElevationOverlay(context)
        )
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close)
        (activity as AppCompatActivity).supportActionBar!!.title = ""

        viewModel.community.observe(viewLifecycleOwner) { community: CommunityEntity? ->
            updateScheduleButton(community)
        }
        val channelId = navArgs.channelId
        // Skips channel selection when the navigation arguments carry a channel id. It only does
        // so while the form is at step 0, so a form already past that step is not moved back to
        // step 1.
        if (channelId != null && binding.multiStepForm.currentStepPosition == 0) {
            binding.multiStepForm.moveToStep(1)
        }
    }

    private fun handleBack() {
        // Any non-null message counts as a draft. Discard pops the back stack, while cancel closes
        // the dialog and keeps the form.
        if (viewModel.message.value != null) {
            // draft detected
            com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.message_discard_confirm)
                .setPositiveButton(R.string.discard) { di: DialogInterface, i: Int ->
                    navigateAfterDiscard(di, i)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * The dialog and the button index are ignored; the only effect is the pop.
     */
    private fun navigateAfterDiscard(di: DialogInterface, i: Int) {
        findNavController().popBackStack()
    }

    private fun updateConfirmButton(message: Message?) {
        // The type label is lowercased with Locale.ROOT, so the device language does not change
        // how it is lowercased.
        if (message == null) {
            binding.multiStepForm.confirmButtonText = getString(R.string.message_send)
        } else {
            binding.multiStepForm.confirmButtonText =
                getString(R.string.message_send_type, MessageTypes.messageLabel(requireContext(), message).lowercase(Locale.ROOT))
        }
    }

    private fun updateScheduleButton(community: CommunityEntity?) {
        // A null at any point in the chain yields false. The button is only ever turned on here,
        // and a later community without the module does not hide it.
        val hasModule = community?.communityMetaData?.modules?.contains("messageScheduling") ?: false
        if (hasModule) {
            binding.multiStepForm.hasSecondaryButton = true
            binding.multiStepForm.setSecondarySubButtonIcon(R.drawable.ic_clock_white_24px)
        }
    }

    private fun sendMessage(time: LocalDateTime? = null) {
        // No selection is treated as an empty list, so the upload still runs with zero files
        // before the send.
        var members = viewModel.members?.toMutableList()
        if (members == null) {
            members = ArrayList<SelectedFile>()
        }

        // One unit beyond the file count is reserved for the send. For example, 3 files give a max
        // of 4: onProgress moves the bar up to 3, and onSuccess sets 4 just before dismissing.
        progress.max = members.size + 1
        progress.isIndeterminate = false
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // A null format hides the numeric count, leaving only the bar.
        progress.setProgressNumberFormat(null)
        progress.show()

        // Read before the upload starts, so a null draft only fails later at message!! after the
        // files are uploaded.
        val message = viewModel.message.value
        // The company must already be loaded, or this !! throws before any upload begins.
        val communityId = viewModel.company.value!!.id
        uploader.upload(members, communityId, object : FileUploader.UploadListener {
            // On an upload failure the progress dialog closes, a snackbar is shown, and no send is
            // attempted.
            override fun onUploadError(errorMessage: String?, exception: Exception?) {
                progress.dismiss()
                Snackbar.make(binding.multiStepForm, R.string.upload_failed, Snackbar.LENGTH_LONG).show()
            }

            override fun onProgress(count: Int) {
                progress.progress = count
            }

            override fun onUploadSuccess(uploadedFiles: List<UploadResult?>) {
                val files = ArrayList<File>()
                for (file in uploadedFiles) {
                    // Every result must be non-null. The attachments become the remote files in
                    // the order the uploader returns them, replacing any earlier list.
                    files.add(file!!.remoteFile)
                }

                message!!.attachments = files
                // The updated message is written back before send, so the request carries the new
                // attachments.
                viewModel.setMessage(message)

                viewModel.send(time).observe(viewLifecycleOwner, object : ResourceObserver<Message>() {
                    override fun onError(resource: Resource<Message>) {
                        progress.dismiss()
                        showResourceError(resource)
                    }

                    // Nothing is done here because the progress dialog is already showing.
                    override fun onLoading(resource: Resource<Message>) {
                    }

                    override fun onSuccess(resource: Resource<Message>) {
                        progress.progress = progress.max
                        progress.dismiss()
                        val sentMessage = resource.data
                        if (sentMessage != null) {
                            // Only non-null response data is passed on, but navigateUp runs either
                            // way.
                            channelViewModel.setMessage(sentMessage)
                        }
                        findNavController().navigateUp()
                    }
                })
            }
        })
    }

    fun showErrorType(errorType: Resource.ErrorType) {
        // Only SERVER_ERROR gets the send-error text; every other error type is reported as no
        // internet.
        val messageId = when (errorType) {
            Resource.ErrorType.SERVER_ERROR -> R.string.message_send_error
            else -> R.string.no_internet
        }

        val view = view
        // When the fragment has no view, for example after its view is destroyed, the error is
        // dropped without a snackbar.
        view?.let {
            Snackbar.make(it, messageId, Snackbar.LENGTH_LONG)
                .show()
        }
    }

    fun showResourceError(resource: Resource<*>) {
        // The caller must pass a resource whose error is set, or the !! throws.
        val error = resource.error!!
        showErrorType(error.errorType)
    }

    companion object
}
