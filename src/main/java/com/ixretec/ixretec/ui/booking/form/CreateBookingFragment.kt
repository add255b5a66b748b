/*
 * Runs a two-step booking form (questions, then confirmation) for the bookable and time passed in
 * the navigation arguments, keeping the form hidden until the view model emits the bookable.
 * Submitting first uploads attached files through the answer handler, and only when that finishes
 * does it request the booking and follow the request's resource states to drive the form's
 * progress indicator. On success the new booking is stored in a view model shared across the
 * bookable navigation graph and the fragment navigates up. On error a snackbar appears. A system
 * back press steps back through the form, or on the first step asks before discarding changes.
 */
package com.ixretec.ixretec.ui.booking.form

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.databinding.BookingFragmentCreateBookingBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2
import com.ixretec.ixretec.util.resolveColor
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dev.chrisbanes.insetter.applyInsetter
import app.files.UploadViewModel
import app.form.SurveyAnswerHandler
import javax.inject.Inject
import formstep.FormStepAdapter
import viewextensions.hide
import viewextensions.show
import views.viewBinding

class CreateBookingFragment : BaseBookingFragment(R.layout.booking_fragment_create_booking),
    MenuItem.OnMenuItemClickListener {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val binding: BookingFragmentCreateBookingBinding by viewBinding(BookingFragmentCreateBookingBinding::bind)
    val bookingViewModel: CreateBookingViewModel by viewModels()
    private val dataViewModel: UploadViewModel by viewModels()
    /**
     * Scoped to the bookable navigation graph, so the booking chosen here stays readable by other
     * destinations in that graph after this fragment is popped.
     */
    private val stateViewModel: BookingStateViewModel by hiltNavGraphViewModels(R.id.bookable)
    val navArgs: CreateBookingFragmentArgs by navArgs()
    private lateinit var formHandler: SurveyAnswerHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds the enter transition until onViewCreated has built the form, its adapter and the
        // bookable observer; startPostponedEnterTransition there releases it.
        postponeEnterTransition()
    }

    /**
     * Handles only the home (Up) item by sending it through the discard check. Returning false for
     * any other item leaves it to other handlers.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                showDiscardDialog()
                true
            }
            else -> false
        }
    }

    /**
     * With no changes it navigates up at once. On discard the change flag is cleared before
     * leaving, and cancel just dismisses the dialog so the user stays on the form.
     */
    private fun showDiscardDialog() {
        if (bookingViewModel.hasChanges()) {
            com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.alert_discard_message)
                .setPositiveButton(R.string.action_discard) { _, _ ->
                    bookingViewModel.setHasChanges(false)
                    findNavController().navigateUp()
                }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
        } else {
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from the background logs the screen again.
        analytics.logEvent("screen_view", bundleOf("screen_name" to "create_booking"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Status bar foreground and window insets
        binding.appBar.appBarLayout.setStatusBarForeground(
            com.google.android.material.shape.MaterialShapeDrawable.createWithElevationOverlay(
                context
            )
        )
        // Pads the root by the navigation bar insets at the bottom and both sides, so the form's
        // buttons are not drawn under the bar.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding(
                    bottom = true,
                    horizontal = true
                )
            }
        }

        // Setup transitions
        val sharedElementEnterTransition = com.google.android.material.transition.MaterialContainerTransform().apply {
            // The container morphs from the activity's host container into this fragment's
            // content, going from the primary colour to the surface-container colour, with a
            // transparent scrim; the return is a plain fade.
            this.setStartView(requireActivity().findViewById(R.id.host_container))
            this.setEndView(binding.content)
            this.setScrimColor(0)
            this.setContainerColor(requireContext().resolveColor(R.attr.colorSurfaceContainer))
            this.setStartContainerColor(requireContext().resolveColor(android.R.attr.colorPrimary))
            this.setEndContainerColor(requireContext().resolveColor(R.attr.colorSurfaceContainer))
        }
        this.enterTransition = sharedElementEnterTransition
        this.returnTransition = androidx.transition.Fade()

        // Setup toolbar
        (activity as AppCompatActivity).setSupportActionBar(binding.appBar.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        (activity as AppCompatActivity).supportActionBar!!.setTitle("")
        // Registered with the view lifecycle owner, so the callback is dropped when this view is
        // destroyed and re-added with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.turnoverForm.getCurrentStepPosition() != 0) {
                    binding.turnoverForm.goBack()
                } else {
                    // Stays enabled, so a back press after a cancelled discard dialog prompts
                    // again.
                    showDiscardDialog()
                }
            }
        })
        // Shown again by onBookableLoaded once the bookable flow emits.
        binding.turnoverForm.hide()

        bookingViewModel.selectBookable(navArgs.bookableId, navArgs.time)
        binding.turnoverForm.stepIndicator.hide()
        binding.turnoverForm.setConfirmButtonText(getString(R.string.create_booking))
        // Two steps built by createStepFragment; titles are empty and the step indicator is
        // hidden, so no step labels appear.
        binding.turnoverForm.setStepAdapter(FormStepAdapter(this, 2, ::createStepFragment, ::stepTitle))
        bookingViewModel.bookable.asLiveData().observe(viewLifecycleOwner, ::onBookableLoaded)
        startPostponedEnterTransition()
        binding.turnoverForm.setListener(object : MultiStepFormLayoutV2.StepListener {
            // Step 0 and step 1 map to their own event names, and any other position logs a
            // fallback name.
            override fun onStepChanged(step: Int) {
                analytics.logEvent(
                    when(step) {
                        0 -> "create_booking_slots_questions"
                        1 -> "create_booking_confirm"
                        else -> "report_turnover_undefined"
                    },
                    bundleOf()
                )
            }
            override fun onSubmit() {
                analytics.logEvent("create_booking_submit", null)
                submitBooking()
            }
        })
        // Created last in onViewCreated; submitBooking reads this lateinit field, so a submit
        // before this point would throw.
        formHandler = SurveyAnswerHandler(bookingViewModel)
    }

    /**
     * Any position other than 1 yields the questions step.
     */
    private fun createStepFragment(position: Int): Fragment {
        return when (position) {
            0 -> BookingQuestionsStepFragment()
            1 -> BookingConfirmStepFragment()
            else -> BookingQuestionsStepFragment()
        }
    }

    private fun stepTitle(position: Int): CharSequence {
        return ""
    }

    private fun onBookableLoaded(bookable: Bookable) {
        binding.turnoverForm.show()
    }

    /**
     * Progress appears until the upload reports it started, then a toast replaces it. The booking
     * request starts only after onUploadFinished, and a failed upload just hides progress. The
     * view model's account must already hold a value when this runs, or the non-null assertion
     * throws.
     */
    private fun submitBooking() {
        binding.turnoverForm.showProgress(show = true)
        formHandler.uploadFiles(
            this,
            dataViewModel,
            binding.turnoverForm.progressBar,
            bookingViewModel.account.value!!.activeCompany,
            object : SurveyAnswerHandler.UploadListener {
                override fun onUploadStarted() {
                    binding.turnoverForm.showProgress(show = false)
                    Toast.makeText(context, R.string.create_turnover_upload_files, Toast.LENGTH_SHORT).show()
                }

                override fun onUploadFinished() {
                    observeSubmitResult()
                }

                override fun onUploadFailed() {
                    binding.turnoverForm.showProgress(show = false)
                }
            }
        )
    }

    fun observeSubmitResult() {
        // Each call creates a new request and a new observer. The observer is tied to the view
        // lifecycle, so it is removed when this view is destroyed.
        bookingViewModel.createBooking().observe(viewLifecycleOwner, object : ResourceObserver<Booking>() {
            // Stores the booking in the graph-scoped state only when data is present, but
            // navigates up in either case.
            override fun onSuccess(data: Resource<Booking>) {
                data.data?.run(stateViewModel::selectBooking)
                findNavController().navigateUp()
            }

            override fun onLoading(data: Resource<Booking>) {
                binding.turnoverForm.showProgress(show = true)
            }

            override fun onError(data: Resource<Booking>) {
                binding.turnoverForm.showProgress(show = false)
                handleSubmitResult(data)
            }
        })
    }

    /**
     * Only SERVER_ERROR gets the generic message; every other error type is shown as a network
     * problem. Once the view is gone, no snackbar is shown.
     */
    fun showError(errorType: Resource.ErrorType) {
        val message: Int = when (errorType) {
            Resource.ErrorType.SERVER_ERROR -> R.string.snack_bar_error_message_generic
            else -> R.string.snack_bar_error_message_network
        }
        view?.run {
            Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Called from onError, which relies on the resource carrying an error; a null error makes the
     * non-null assertion throw.
     */
    fun handleSubmitResult(result: Resource<Booking>) {
        result.error.toString()
        showError(result.error!!.errorType)
    }
}
