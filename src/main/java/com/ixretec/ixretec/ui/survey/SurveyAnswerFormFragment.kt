/*
 * Runs a paged survey form: a ViewPager2 fed by SurveyQuestionAdapter shows the survey, while
 * SurveySubmitViewModel holds the current step, the question list and the survey state that drive
 * the progress text, button visibility and done screen. Page changes from the pager are written
 * back to currentStep, and onResume pushes currentStep back into the pager, so the two stay in
 * step. The first-unanswered button validates every answer. If all pass, SurveyAnswerHandler
 * uploads files using pendingText, and the survey is submitted only once that upload finishes.
 * Back presses ask for confirmation when the view model reports changes.
 */
package com.ixretec.ixretec.ui.survey

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.databinding.FragmentSurveyAnswerBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.google.firebase.analytics.FirebaseAnalytics
import app.form.SurveyAnswerHandler
import app.form.SurveyQuestionAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.google.android.material.shape.MaterialShapeDrawable
import dev.chrisbanes.insetter.applyInsetter
import dev.chrisbanes.insetter.InsetterDsl
import app.files.UploadViewModel
import viewextensions.hide
import views.setupToolbar
import viewextensions.show
import views.viewBinding

@AndroidEntryPoint
class SurveyAnswerFormFragment : TurnoverInput(R.layout.fragment_survey_answer) {

    /**
     * Both view models are scoped to this fragment, so they survive configuration changes but not
     * the fragment itself.
     */
    private val surveyViewModel by viewModels<SurveySubmitViewModel>()
    private val resultsViewModel by viewModels<UploadViewModel>()

    @Inject
    lateinit var analytics: FirebaseAnalytics

    private lateinit var formHandler: SurveyAnswerHandler

    private val binding by viewBinding(FragmentSurveyAnswerBinding::bind)
    private val navArgs: SurveyAnswerFormFragmentArgs by navArgs()

    lateinit var adapter: SurveyQuestionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before onViewCreated runs, so the lateinit handler and adapter are
        // ready when the pager is set up; the handler shares surveyViewModel with this fragment.
        formHandler = SurveyAnswerHandler(surveyViewModel)
        adapter = SurveyQuestionAdapter(requireContext(), childFragmentManager, formHandler)
    }

    override fun onResume() {
        super.onResume()
        // Restores the stored step without animation. currentStep must hold a value here or the !!
        // throws, and the page callback skips the echo because the position already equals
        // currentStep.
        binding.surveySlides.setCurrentItem(surveyViewModel.currentStep.value!!, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbarForm.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.apply {
            setHomeAsUpIndicator(R.drawable.ic_clear_24dp)
            setTitle("")
        }

        binding.toolbarForm.appBar.setStatusBarForeground(
            MaterialShapeDrawable.createWithElevationOverlay(context)
        )

        binding.root.applyInsetter(::applyInsets)

        /* Catch back button presses */
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Registered with viewLifecycleOwner, so the callback is removed when the view is
                // destroyed; while it is attached, every back press goes through onBackPressed.
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )

        binding.surveyPreviousBtn.setOnClickListener {
            // The move runs 100 ms later, and goToPrevious reads currentItem when it runs, not at
            // tap time; the same holds for the next button.
            binding.surveySlides.postDelayed(
                { goToPrevious() },
                100
            )
        }

        binding.surveyNextBtn.setOnClickListener {
            binding.surveySlides.postDelayed(
                { goToNext() },
                100
            )
        }

        binding.surveyFirstUnansweredBtn.setOnClickListener {
            // This button is also the submit path: once every answer validates, it starts the
            // upload instead of moving the pager.
            goToFirstUnanswered()
        }

        binding.surveyDoneResultsBtn.setOnClickListener {
            openResults()
        }

        binding.surveySlides.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Skips the write when the step already matches. For example, after onResume
                // restores position 3 from currentStep = 3, observers are not updated again.
                if (surveyViewModel.currentStep.value == position) {
                    return
                }
                surveyViewModel.currentStep.value = position
            }

        })

        binding.surveySlides.adapter = adapter
        // Keeps up to 100 pages on each side of the current one attached, so nearby pages are not
        // recreated while paging.
        binding.surveySlides.offscreenPageLimit = 100
        // The stepper flow becomes LiveData bound to the view lifecycle, so updateProgress only
        // runs while the view exists.
        surveyViewModel.stepper
            .asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner, this::updateProgress)
        // The emitted value is kept in pendingText and later handed to uploadFiles.
        surveyViewModel.companyId.observe(viewLifecycleOwner, this::storeText)
        surveyViewModel.question.observe(viewLifecycleOwner, object : ResourceObserver<Question>() {
            override fun onError(resource: Resource<Question>) {
                binding.progressBar.hide()
            }

            override fun onLoading(resource: Resource<Question>) {
                binding.progressBar.show()
            }

            override fun onSuccess(resource: Resource<Question>) {
                binding.progressBar.hide()
            }

            override fun onUpdate(resource: Resource<Question>) {
                super.onUpdate(resource)
                val question = resource.data
                val survey = question?.survey

                // Shows the results button only when resultsPublic is exactly true; a null survey
                // hides it.
                if (survey?.resultsPublic == true) {
                    binding.surveyDoneResultsBtn.show()
                } else {
                    binding.surveyDoneResultsBtn.hide()
                }

                when {
                    // A completed survey matches neither branch here; the next when hides the
                    // indicator in that case.
                    survey == null -> {
                        binding.surveyQuestionIndicator.hide()
                    }
                    !survey.hasCompleted -> {
                        binding.surveyQuestionIndicator.show()
                    }
                }

                when {
                    // A completed survey swaps the pager for the done slide. Any other case, a
                    // null survey included, shows the pager.
                    survey?.hasCompleted == true -> {
                        binding.surveySlides.hide()
                        binding.surveyDoneSlide.show()
                        binding.surveyQuestionIndicator.hide()
                    }
                    else -> {
                        binding.surveySlides.show()
                        binding.surveyDoneSlide.hide()
                    }
                }
            }
        })
        // Each emission replaces the adapter's items with the new list.
        surveyViewModel.questions2.observe(viewLifecycleOwner) { adapter.setItems(it) }
        // Keeps canViewResults.value current for the last-step check in updateProgress.
        surveyViewModel.canViewResults.observe(viewLifecycleOwner, this::ignoreBoolean)
    }

    private fun applyInsets(config: InsetterDsl) =
        config.type(false, true, true, false, false, false, true) {
            padding(false, false, false, true, true)
        }

    // Keep the text so that it can be used on submit
    private fun storeText(key: String) {
        pendingText = key
    }

    // Observed only so that its value stays up to date
    private fun ignoreBoolean(key: Boolean?) {
    }

    /**
     * Shows a 1-based position. With current 0 and total 5 the text gets 1 and 5 and Previous is
     * hidden; with current 4 the last-step branch swaps Next for the first-unanswered button.
     */
    private fun updateProgress(stepper: SurveySubmitViewModel.FormStepper) {
        binding.surveyQuestionIndicator.text =
            getString(
                R.string.survey_question_pager,
                stepper.current + 1,
                stepper.total,
            )

        /* If we are on the last question */
        if (stepper.current == stepper.total - 1) {
            binding.surveyNextBtn.visibility = View.GONE
            binding.surveyFirstUnansweredBtn.visibility = View.VISIBLE

            // The privacy notice appears only on the last step and only when canViewResults is
            // true.
            if (surveyViewModel.canViewResults.value == true) {
                binding.noticePrivacy.show()
            } else {
                binding.noticePrivacy.hide()
            }
        } else {
            binding.surveyNextBtn.visibility = View.VISIBLE
            binding.surveyFirstUnansweredBtn.visibility = View.GONE
            binding.noticePrivacy.hide()
        }

        if (stepper.current == 0) {
            // INVISIBLE rather than GONE keeps the button's space, so the navigation row does not
            // shift.
            binding.surveyPreviousBtn.visibility = View.INVISIBLE
        } else {
            binding.surveyPreviousBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Set only by the companyId observer and null until it emits; onValidationSucceeded
     * dereferences it with !!.
     */
    private var pendingText: String? = null

    fun onBackPressed() {
        // Ask the user before going back
        if (surveyViewModel.hasChanges()) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.survey_exit_confirmation)
                .setPositiveButton(R.string.yes, ::onExitConfirmed)
                .setNegativeButton(R.string.no, null)
                .show()
            // Returning here makes navigation wait for Yes; the No button has no listener and just
            // dismisses the dialog.
            return
        }
        findNavController().navigateUp()
    }

    private fun onExitConfirmed(dialog: DialogInterface, which: Int) {
        // Clears the submitting flag before leaving the screen.
        surveyViewModel.submitting = false
        findNavController().navigateUp()
    }

    private fun goToPrevious() {
        // ViewPager2 clamps out-of-range indices, so asking for -1 on the first page, or past the
        // end on the last, keeps the pager in range.
        binding.surveySlides.setCurrentItem(
            binding.surveySlides.currentItem - 1,
            true
        )
    }

    private fun goToNext() {
        binding.surveySlides.setCurrentItem(
            binding.surveySlides.currentItem + 1,
            true
        )
    }

    fun goToFirstUnanswered() {
        // When everything validates, the pager is not moved and the upload and submit sequence
        // starts.
        if (surveyViewModel.validateAll()) {
            onValidationSucceeded()
            return
        }

        // Picks the first question whose error is set. For example, with errors at indices 2 and 5
        // it jumps to 2; -1 means none is flagged and the pager stays put. formQuestions must be
        // non-null here.
        val unansweredSlide = surveyViewModel.formQuestions.value!!.indexOfFirst { it.error != null }

        if (unansweredSlide != -1) {
            binding.surveySlides.setCurrentItem(
                unansweredSlide,
                true
            )
        }
    }

    private fun openResults() {
        // The origin parameter tags this results view as coming from the end of the survey.
        analytics.logEvent(
            "view_survey_results",
            bundleOf(
                "origin" to "end_of_survey"
            )
        )
        // Passes on the messageId this fragment received in its own navigation arguments.
        findNavController().navigate(
            SurveyAnswerFormFragmentDirections.actionSurveyAnswerFormFragmentToSurveyResultsFragment(
                navArgs.messageId
            )
        )
    }

    private fun onValidationSucceeded() {
        // onUploadStarted hides the form behind the progress bar. onUploadFinished is the only
        // route to submitSurvey, and failure restores the form with a toast.
        formHandler.uploadFiles(
            viewLifecycleOwner,
            resultsViewModel,
            binding.progressBar,
            // Force non-null
            pendingText!!,
            uploadListener = object : SurveyAnswerHandler.UploadListener {
                override fun onUploadFailed() {
                    binding.progressBar.hide()
                    binding.surveySlides.show()
                    binding.surveySliderNavigation.show()
                    Toast.makeText(
                        context,
                        R.string.error_uncaught,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onUploadFinished() {
                    submitSurvey()
                }

                override fun onUploadStarted() {
                    binding.surveySlides.hide()
                    binding.surveySliderNavigation.hide()
                    binding.progressBar.show()
                }
            }
        )
    }

    fun submitSurvey() {
        analytics.logEvent("submit_survey", null)
        // Each call observes a fresh LiveData returned by submit(). Loading hides the form, and an
        // error restores it with a toast. Success only hides the navigation and clears submitting,
        // without navigating away.
        surveyViewModel.submit().observe(
            viewLifecycleOwner,
            object : ResourceObserver<Any?>() {
                override fun onError(resource: Resource<Any?>) {
                    binding.progressBar.hide()
                    binding.surveySlides.show()
                    binding.surveySliderNavigation.show()
                    Toast.makeText(
                        context,
                        R.string.survey_success_submit_failure_description,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onLoading(resource: Resource<Any?>) {
                    binding.surveySlides.hide()
                    binding.surveySliderNavigation.hide()
                    binding.progressBar.show()
                }

                override fun onSuccess(resource: Resource<Any?>) {
                    binding.surveySliderNavigation.hide()
                    surveyViewModel.submitting = false
                }
            }
        )
    }
}
