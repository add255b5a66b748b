/*
 * Runs a multi-step form for reporting an issue: it fills the form from a share intent, logs each
 * step change to analytics, and on confirm uploads the chosen files before submitting the issue.
 * The form data lives in viewModel. submitViewModel is scoped to the navigation graph and receives
 * the created issue before this screen pops itself. The progress dialog is built in onViewCreated,
 * so it exists before any confirm can trigger uploadAndSubmit.
 */
package com.ixretec.ixretec.ui.quadero.write

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.util.ClickableSpanHelper
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixretec.ixretec.api.model.File
import javax.inject.Inject
import app.files.SelectedFile
import com.google.android.material.shape.MaterialShapeDrawable
import dev.chrisbanes.insetter.applyInsetter
import com.ixretec.ixretec.databinding.CreateIssueBinding
import app.file.transfer.FileUploader
import app.file.transfer.UploadResult
import views.viewBinding

class IssueWriteFragment : IssueWriteHiltFragment() {

    private val binding by viewBinding(CreateIssueBinding::bind)

    @Inject
    lateinit var uploader: FileUploader

    @Inject
    public lateinit var analytics: FirebaseAnalytics

    /**
     * Assigned in onViewCreated and reused for every submit attempt; reading it before the view is
     * created throws.
     */
    lateinit var progress: ProgressDialog

    val viewModel: IssueWriteViewModel by viewModels()

    /**
     * Scoped to the mobile_navigation graph rather than this fragment, so the submitted issue
     * outlives this fragment after the back stack is popped.
     */
    private val submitViewModel: IssueStateViewModel by hiltNavGraphViewModels(R.id.mobile_navigation)

    private fun attachUris(uris: List<Uri>) {
        viewModel.imageUris = uris
    }

    private fun uploadAndSubmit() {
        // The list is copied, so adding the location below leaves the view model's photo list
        // unchanged.
        val photos: MutableList<SelectedFile> = viewModel.selectedPhotos?.toMutableList() ?: ArrayList()
        viewModel.selectedLocation?.let { photos.add(it) }

        // Adds one unit for the submit request after the uploads. For example, 2 photos plus a
        // location makes 3 files and a max of 4: onProgress counts up to 3, and a successful
        // submit sets 4.
        val maxWeight: Int = photos.size + 1

        progress.max = maxWeight
        progress.isIndeterminate = false
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // A null format hides the "count/max" text, so only the bar shows.
        progress.setProgressNumberFormat(null)
        progress.show()

        // The company must already be loaded as a FullCompany; a null or other type throws here.
        uploader.upload(photos, (viewModel.company.value!! as FullCompany).id, object : FileUploader.UploadListener {
            override fun onProgress(count: Int) {
                progress.progress = count
            }

            override fun onUploadSuccess(uploadedFiles: List<UploadResult?>) {
                val files = ArrayList<File>()
                for (result in uploadedFiles.filterNotNull()) {
                    // Each result is compared with the location file by equality. A match becomes
                    // profileImage, and every other result becomes an attachment. Null results
                    // were already dropped by filterNotNull.
                    if (viewModel.selectedLocation == result.file) {
                        viewModel.profileImage = result.remoteFile
                    } else {
                        files.add(result.remoteFile)
                    }
                }

                viewModel.attachments = files
                // The account update is requested before the submit, so both use the same view
                // model state.
                viewModel.updateAccount()
                viewModel.submitIssue().observe(viewLifecycleOwner, object : ResourceObserver<IssueV2>() {
                        override fun onSuccess(resource: Resource<IssueV2>) {
                            progress.progress = progress.max
                            progress.dismiss()
                            // A successful resource is expected to carry data; the issue is handed
                            // to the graph-scoped view model before navigating back.
                            submitViewModel.updateIssue(resource.data!!)
                            findNavController().popBackStack()
                        }
                    override fun onLoading(resource: Resource<IssueV2>) { }
                    override fun onError(resource: Resource<IssueV2>) {
                        progress.dismiss()
                        viewModel.submitIssue().removeObservers(viewLifecycleOwner)
                        showResourceError(resource)
                    }
                    })
            }

            // The message and exception are not shown; any upload failure gives the same generic
            // snackbar.
            override fun onUploadError(errorMessage: String?, exception: Exception?) {
                progress.dismiss()
                Snackbar.make(binding.root, R.string.error_upload, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * SERVER_ERROR gets the server message; every other error type, including unknown ones, gets
     * the connection message.
     */
    fun showError(errorType: Resource.ErrorType) {
        val message: Int
        when (errorType) {
            Resource.ErrorType.SERVER_ERROR -> {
                message = R.string.error_server
            }
            else -> message = R.string.error_connection
        }

        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }

    fun showResourceError(resource: Resource<*>) {
        // Expects the resource to carry an error object; a null error throws.
        showError(resource.error!!.errorType)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle. Back moves one step back through the
        // form and only leaves the screen from the first step.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                if (binding.multiStepForm.currentStepPosition
                    != 0
                ) {
                    binding.multiStepForm.goBack()
                } else {
                    // Disabling the callback first lets the dispatcher skip it, so the activity's
                    // own back handling runs instead of calling this callback again.
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        })

        val navEntry = findNavController().currentBackStackEntry

        // Navigation stores the launching intent under this key for deep links. Without it the
        // form starts empty.
        val intent: Intent = navEntry?.arguments?.get("android-support-nav:controller:deepLinkIntent") as Intent?
            ?: return

        val intentType: String? = intent.getType()
        val extras: Bundle? = intent.getExtras()

        if (Intent.ACTION_SEND == intent.getAction() && intentType != null) {
            // Shared plain text becomes the title; any other single type is treated as one
            // attached stream.
            if ("text/plain" == intentType) {
                extras?.getString(Intent.EXTRA_TEXT)?.let { viewModel.title.value = it }

            } else {
                val uri: Uri = extras?.getParcelable(Intent.EXTRA_STREAM) ?: return

                attachUris(listOf(uri))
            }
        } else if (Intent.ACTION_SEND_MULTIPLE == intent.getAction()
            && intentType != null
        ) {
            // Multiple text items are ignored; only streams are attached.
            if (intentType.startsWith("text/")) return

            // Assumes the share carries extras and a stream list; if either is missing, this
            // throws.
            val uriList = extras!!.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM)!!

            attachUris(uriList)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The elevation overlay tints the status bar area to match the app bar.
        binding.toolbarLayout.appBar.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(getContext()))
        binding.root.applyInsetter {
            // Navigation bar insets are applied as bottom and horizontal padding
            type(false, true) {
                padding(false, false, false, true, true)
            }
        }

        progress = ProgressDialog(activity)
        progress.setMessage(resources.getString(R.string.profile_update_dialog))

        binding.multiStepForm.stepAdapter = (
            IssuePagerAdapter(
                childFragmentManager,
                requireContext()
            )
        )
        binding.multiStepForm.confirmButtonText = getString(R.string.button__send)
        binding.multiStepForm.listener = (object : MultiStepFormLayout.StepListener {
            override fun onConfirm() {
                analytics.logEvent("report_issue_send", null)
                uploadAndSubmit()
            }

            // Steps 0 to 2 map to named screens, and any other position logs as undefined. Each
            // change sends a generic screen_view event plus an event named after the screen, then
            // hides the keyboard.
            override fun onStepChanged(newStepPosition: Int) {
                val screenName: String
                when (newStepPosition) {
                    0 -> screenName = "report_issue_select_category"
                    1 -> screenName = "report_issue_details"
                    2 -> screenName = "report_issue_contact_info"
                    else -> screenName = "report_issue_undefined"
                }

                analytics.logEvent("screen_view", bundleOf("screen_name" to screenName))
                analytics.logEvent(screenName, null)
                ClickableSpanHelper.hideKeyboard(view)
            }
        })

        (getActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
        (getActivity() as AppCompatActivity).getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        (getActivity() as AppCompatActivity).getSupportActionBar()!!
            .setHomeAsUpIndicator(R.drawable.ic_back)
        (getActivity() as AppCompatActivity).getSupportActionBar()!!
            .setTitle("")
    }

    /**
     * Inflates create_issue, the layout that binding later binds to.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        val view = inflater.inflate(R.layout.create_issue, container, false)


        return view
    }

    companion object
}
