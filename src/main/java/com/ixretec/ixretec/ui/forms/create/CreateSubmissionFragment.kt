/*
 * Shows a two-tab Compose form for answering and confirming a submission to the form named in the
 * navigation arguments, then sends it and goes back. onCreate postpones the enter transition.
 * onViewCreated then sets up the toolbar, insets and back handling. It gives the form id to the
 * fragment-scoped view model and builds the SurveyAnswerHandler before setupComposeLayout reads
 * both, and only then restarts the transition. On submit, the LiveData returned by
 * createSubmission drives a Compose isSubmitting flag: errors become a snackbar, and a successful
 * result goes to the graph-scoped view model before navigating up.
 */
package com.ixretec.ixretec.ui.forms.create

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.databinding.RequestsFragmentCreateSubmissionBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.view.NoticeView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.NoticeView as NoticeBanner
import views.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import app.form.SurveyAnswerHandler
import javax.inject.Inject
import screens.FormScreen
import steps.ConfirmSubmissionStep
import steps.SubmissionQuestionsStep

class CreateSubmissionFragment :
    CreateSubmissionBaseFragment(R.layout.requests_fragment_create_submission) {

    private val binding: RequestsFragmentCreateSubmissionBinding by viewBinding(RequestsFragmentCreateSubmissionBinding::bind)
    /**
     * Scoped to this fragment, so each new visit to the destination gets its own instance; the
     * form steps, their checks and the send call all go through it.
     */
    val formViewModel: CreateSubmissionViewModel by viewModels()
    /**
     * Scoped to requests_navigation, so the updated submission reaches other destinations that share
     * that graph.
     */
    private val requestViewModel: CreateSubmissionViewModel2 by hiltNavGraphViewModels(R.id.requests_navigation)
    /**
     * Its formId feeds the transition name, the analytics event and setFormId.
     */
    val navArgs by navArgs<CreateSubmissionFragmentArgs>()
    /**
     * Assigned in onViewCreated before setupComposeLayout builds the content that reads it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var formHandler: SurveyAnswerHandler

    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedElementEnterTransition = MaterialContainerTransform()
        // Held until startPostponedEnterTransition at the end of onViewCreated, so the container
        // transform starts only once the transition name and views are in place.
        postponeEnterTransition()
    }

    /**
     * SERVER_ERROR picks the server text; every other error type gets the network text. When the
     * fragment has no view, nothing is shown.
     */
    fun showError(errorType: Resource.ErrorType) {
        val messageId = if (errorType == Resource.ErrorType.SERVER_ERROR) {
            R.string.common_error_server_body
        } else {
            R.string.common_error_network_body
        }
        view?.let {
            Snackbar.make(it, messageId, Snackbar.LENGTH_LONG).show()
        }
    }

    fun showResourceError(resource: Resource<RequestSubmission>) {
        // Assumes an error resource always carries its error; a null error throws
        // NullPointerException here.
        showError(resource.error!!.errorType)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen from another one or from the
        // background logs a fresh screen view, with the form id as item id.
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to "create_submission",
                FirebaseAnalytics.Param.ITEM_ID to navArgs.formId
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For formId 7 the name is "form_7"; the container transform can only pair this root with
        // a source view that has the same name.
        ViewCompat.setTransitionName(binding.root, "form_${navArgs.formId}")

        // Lets the status bar area take the same elevation tint as the app bar.
        binding.toolbarLayout.appBar.statusBarForeground =
            MaterialShapeDrawable.createWithElevationOverlay(context)

        // Pads the bottom and sides by the navigation bar insets so the form does not sit under
        // the system bar.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true, horizontal = true)
            }
        }

        returnTransition = androidx.transition.Fade()

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close)
        (activity as AppCompatActivity).supportActionBar!!.title = ""

        // Enabled from the start, so every back press while this view exists goes to
        // showDiscardDialog instead of popping directly; tying it to viewLifecycleOwner removes it
        // with the view.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showDiscardDialog()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        formViewModel.setFormId(navArgs.formId)
        formHandler = SurveyAnswerHandler(formViewModel)
        // A submission to edit that could not be loaded is told, as a failed send is.
        formViewModel.loadError.asLiveData().observe(viewLifecycleOwner) { it?.let(::showError) }

        setupComposeLayout()

        startPostponedEnterTransition()
    }

    private fun setupComposeLayout() {
        binding.compose.setContent {
            IxretecTheme(context = requireContext()) {
                val nestedScrollConnection = rememberNestedScrollInteropConnection()
                // Set to true at the tap itself, before the LiveData emits, so the form reflects
                // the send at once.
                var isSubmitting by remember { mutableStateOf(false) }

                FormScreen(
                    tabCount = 2,
                    modifier = Modifier.nestedScroll(nestedScrollConnection),
                    title = stringResource(R.string.create_submission_title),
                    // Tab 0 shows the questions, tab 1 the confirmation step
                    tabContent = { index ->
                        when (index) {
                            0 -> SubmissionQuestionsStep(formViewModel, formHandler)
                            1 -> {
                                ConfirmSubmissionStep(formViewModel)
                            }
                        }
                    },
                    isEnabled = { index ->
                        when (index) {
                            // The questions tab counts as enabled only while validateAll passes.
                            0 -> {
                                formViewModel.validateAll()
                            }
                            // The confirmation tab counts as enabled only once the terms are
                            // accepted; any other index is always enabled.
                            1 -> {
                                formViewModel.areTermsAccepted()
                            }
                            else -> {
                                true
                            }
                        }
                    },
                    notice = {
                        if(formViewModel.isEditMode()) {
                            // Shown only in edit mode, so a new submission has no notice.
                            NoticeBanner(
                                NoticeView.NoticeColor.POSITIVE,
                                stringResource(R.string.editing_submission),
                                R.drawable.ic_info_24_outline
                            )
                        }
                    },
                    onSubmit = {
                        isSubmitting = true
                        formViewModel.createSubmission()
                            .observe(viewLifecycleOwner, object : ResourceObserver<RequestSubmission>() {
                                override fun onLoading(resource: Resource<RequestSubmission>?) {
                                    // Keeps the flag set while the send is in progress.
                                    isSubmitting = true
                                }

                                override fun onError(resource: Resource<RequestSubmission>?) {
                                    // Cleared so the form can be sent again after the error
                                    // snackbar.
                                    isSubmitting = false
                                    showResourceError(resource!!)
                                }

                                // Leaves isSubmitting set, because the screen is left right away.
                                override fun onSuccess(resource: Resource<RequestSubmission>?) {
                                    resource!!.data?.let {
                                        // Passes the saved submission to the graph-scoped view
                                        // model. When data is null, this step is skipped but the
                                        // screen still navigates up.
                                        requestViewModel.updateSubmission(it)
                                    }

                                    findNavController().navigateUp()
                                }
                            })
                    },
                    submitting = isSubmitting
                )
            }
        }
    }

    private fun showDiscardDialog() {
        // The confirmation dialog appears only while the view model's submitting flag is true;
        // otherwise back pops straight away.
        val hasChanges = formViewModel.submitting
        if (hasChanges) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.common_are_you_sure)
                .setPositiveButton(R.string.common_discard) { _, _ ->
                    formViewModel.submitting = false
                    // The flag is cleared before popping, so it no longer reads as set once the
                    // user has chosen to discard.
                    findNavController().popBackStack()
                }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        } else {
            // With the flag unset, there is nothing to confirm and the destination is popped.
            findNavController().popBackStack()
        }
    }
}
