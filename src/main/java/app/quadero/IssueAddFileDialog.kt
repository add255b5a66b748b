/*
 * Lets the user pick files and add them to an issue as attachments. A child file picker holds the
 * selection. On submit, the files go to the uploader together with the company id of the issue in
 * the view model, and an UploadCallback receives the outcome. On success the remote files are
 * passed to replaceFiles or attachFiles, chosen by isInternal, and an UploadResultObserver
 * forwards the result of that call to voidResult. The progress bar and the Submit button are
 * switched together: shown and disabled on submit, then hidden and enabled on an error or when the
 * update ends.
 */
package app.quadero

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.file.transfer.FileUploader
import app.file.transfer.UploadResult
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.databinding.DialogIssueAddFileBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import viewextensions.hide
import views.viewBinding
import viewextensions.show

class IssueAddFileDialog : Hilt_IssueAddFileDialog() {

    private val binding by viewBinding(DialogIssueAddFileBinding::bind)
    private lateinit var filePicker: FilePickerFragment


    lateinit var analytics: FirebaseAnalytics

    lateinit var uploader: FileUploader



    companion object {
        /**
         * The "isInternal" key is stored only when the flag is non-null, so a null flag leaves the
         * key out of the bundle instead of writing false.
         */
        fun newInstance(issueId: String, isInternal: Boolean?): IssueAddFileDialog {
            val dialog = IssueAddFileDialog()
            val args = Bundle()
            args.putString("issueId", issueId)
            isInternal?.let {
                args.putBoolean("isInternal", it)
            }

            dialog.arguments = args
            return dialog
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A clone of the inflater themed with Theme_App_HalfPage does the inflating, so the
        // layout's views use that theme instead of the activity's.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.Theme_App_HalfPage)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)

        // Inflate the layout for this fragment
        return localInflater.inflate(R.layout.dialog_issue_add_file, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)






        // A new picker is created only when none is attached to the container. After a
        // configuration change the fragment manager restores the old child, and adding another
        // would stack two pickers. Both branches assign filePicker, which onSubmitClicked reads.
        if (childFragmentManager.findFragmentById(R.id.filePicker) == null) {


            filePicker = FilePickerFragment.create(

                // Layout Manager Type
                FilePickerFragment.LayoutManager.LINEAR,

                // Orientation of picker
                FilePickerFragment.PickerOrientation.HORIZONTAL,

                false,

                true,

                R.string.add_files,
            )

            // Add the file picker to the container.
            childFragmentManager.beginTransaction()
                .add(R.id.filePicker, filePicker, FilePickerFragment::class.java.simpleName)
                .commit()
        } else {
            filePicker = childFragmentManager.findFragmentById(R.id.filePicker) as FilePickerFragment
        }






        // isInternal is nullable, and null is treated the same as public.
        if (isInternal == true) {
            binding.title.text = getString(R.string.upload_private_attachment)
        } else {
            binding.title.text = getString(R.string.upload_public_attachment)
        }

        binding.submit.setOnClickListener { onSubmitClicked(it) }

    }

    private fun onSubmitClicked(v: View) {
        // A tap with nothing selected does nothing.
        if (filePicker.selectedFiles.isNotEmpty()) {

            binding.progressBar.show()
            // Submit stays disabled while the upload runs so a second tap cannot start a duplicate
            // upload. It is re-enabled on an upload error or when the attachment update ends.
            binding.submit.isEnabled = false
            // Expects viewModel.issueResult to already hold loaded data of type IssueV2, whose
            // company id is sent along with the files.
            this.uploader.upload(
                filePicker.selectedFiles,
                (viewModel.issueResult.value!!.data!! as IssueV2).company.id,
                UploadCallback(this, v))
        }





    }

    /**
     * Holds the dialog and the tapped Submit view so the upload outcome can update them when it
     * arrives.
     */
    private class UploadCallback(
        private val dialog: IssueAddFileDialog,
        private val view: View,
    ): FileUploader.UploadListener {

        /**
         * Progress is not shown; the progress bar stays visible until a result or error arrives.
         */
        override fun onProgress(totalProgress: Int) {
        }

        override fun onUploadSuccess(uploadedFiles: List<UploadResult?>) {

            // Null entries are dropped, so only files that returned a result are attached.
            val attachments = uploadedFiles.filterNotNull().map { r -> r.remoteFile }


            // Internal files go through replaceFiles and public ones through
            // attachFiles; both return something to observe.
            val observable = if (dialog.isInternal == true) {

                dialog.viewModel.replaceFiles(
                    attachments,
                )
            } else {
                dialog.viewModel.attachFiles(attachments)
            }


            // The event name follows the same isInternal test that chose the view model call
            // above.
            dialog.analytics.logEvent(
                (if (dialog.isInternal == true) {
                    "internal_attachment_added"
                } else {
                    "attachment_added"
                }),
                null
            )

            // If the dialog's view is already destroyed there is no lifecycle owner, and the
            // returned observable is left unobserved.
            val owner = dialog.viewLifecycleOwnerLiveData.value ?: return
            observable.observe(owner, UploadResultObserver(dialog))
        }


        override fun onUploadError(message: String?, ex: Exception?) {
            // The upload can fail after the view is gone, and touching binding then would fail, so
            // the error is ignored.
            if (dialog.view == null) return
            dialog.binding.progressBar.hide()
            dialog.binding.submit.isEnabled = true

            // The Snackbar is anchored on the Submit view captured when it was tapped.
            Snackbar.make(view, R.string.issue_add_file_upload_failed, Snackbar.LENGTH_LONG)
                .show()

        }


        /**
         * Forwards each state of the attachment update to the dialog's voidResult, if it is set.
         * It resets Submit and the progress bar on success or error, and leaves them unchanged
         * while loading.
         */
        private class UploadResultObserver(private val dialog: IssueAddFileDialog) :
            ResourceObserver<Void>() {

            override fun onSuccess(resource: Resource<Void>?) {
                dialog.voidResult?.onSuccess(resource)
                dialog.binding.submit.isEnabled = true
                dialog.binding.progressBar.hide()
            }

            override fun onLoading(resource: Resource<Void>?) {
                dialog.voidResult?.onLoading(resource)
            }

            override fun onError(resource: Resource<Void>?) {
                dialog.voidResult?.onError(resource)
                dialog.binding.submit.isEnabled = true
                dialog.binding.progressBar.hide()
            }

        }

    }


}
