/*
 * Runs the details step of the booking form on the parent's CreateBookingViewModel, showing the
 * chosen slot date, pricing and a list of survey questions whose answers reach the view model
 * through SurveyAnswerHandler. The question list and the views it shows or hides change this
 * step's height, so several hooks ask the enclosing MultiStepFormLayoutV2 to remeasure the step.
 * Validation first needs a selected start period and then relies on the view model's own checks.
 */
package com.ixretec.ixretec.ui.booking.form

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.mobsandgeeks.saripaar.Validator
import databinding.BookingCreateStepQuestionsBinding
import viewextensions.hide
import viewextensions.show
import views.viewBinding
import app.form.SurveyAnswerHandler
import app.form.SurveyQuestionAdapter

class BookingQuestionsStepFragment : StepFragment<CreateBookingViewModel>(R.layout.booking_create_step_questions, R.id.paymentInfo) {
    private val binding by viewBinding(BookingCreateStepQuestionsBinding::bind)

    override fun getViewModelClass(): Class<CreateBookingViewModel> = CreateBookingViewModel::class.java

    override fun getTitleRes(): Int = R.string.booking_create_title_details

    override val resultLiveData: LiveData<TurnoverReportingViewModel.FormattedText> get() = viewModel.bookableTitle

    override fun onStepShown() {}

    private lateinit var formQuestionAdapter: SurveyQuestionAdapter
    private lateinit var formHandler: SurveyAnswerHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler and adapter are built before any view exists, so viewModel must already be
        // available from onCreate on.
        formHandler = SurveyAnswerHandler(viewModel)
        formQuestionAdapter = SurveyQuestionAdapter(requireContext(), childFragmentManager, formHandler, false)
        // After each data change the list is laid out again and the parent's multi-step layout
        // remeasures this step. The safe calls skip this if the parent has no view or no layout
        // with that id.
        formQuestionAdapter.onDataChanged = {
            binding.turnoverQuestionRecycler.requestLayout()
            requireParentFragment().view?.findViewById<MultiStepFormLayoutV2>(R.id.MultiStepV2)?.remeasureStep()

        }
    }

    override fun createViewModel(): CreateBookingViewModel {
        // Scoped to the parent fragment, so the instance outlives this step and is shared with any
        // step that asks the same parent for this class.
        return ViewModelProvider(requireParentFragment(), defaultViewModelProviderFactory).get(getViewModelClass())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An observer with an empty body still keeps the LiveData active while the view lives.
        viewModel.bookableTitle.observe(viewLifecycleOwner) { }
        viewModel.selection.observe(viewLifecycleOwner) {
            binding.slotDate.text = it?.date
        }
        binding.slotDate.setOnClickListener {
            SelectSlotsDialog.newInstance().show(childFragmentManager, "slot_popup")
        }
        viewModel.price.observe(viewLifecycleOwner) {
            // isNullOrEmpty covers a null price as well as a null or empty rate, so pricing shows
            // only when a rate string exists.
            if (it?.rate.isNullOrEmpty()) {
                binding.pricingInfo.hide()
            } else {
                binding.pricingInfo.show()
                binding.rateText.text = it?.rate ?: ""
                binding.calculatedText.text = it?.calculated ?: ""
            }
        }
        binding.turnoverQuestionRecycler.isNestedScrollingEnabled = false
        binding.turnoverQuestionRecycler.adapter = formQuestionAdapter
        binding.turnoverQuestionRecycler.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener removes itself on its first call, so this remeasure runs once,
                // after the list's first layout.
                v.removeOnLayoutChangeListener(this)
                requireParentFragment().view?.findViewById<MultiStepFormLayoutV2>(R.id.MultiStepV2)?.remeasureStep()
            }
        })

        viewModel.formItems.observe(viewLifecycleOwner) { formQuestionAdapter.setItems(it) }

        // post runs the remeasure on a later main-thread turn, after the views set up here have
        // been laid out.
        binding.root.post {
            requireParentFragment().view?.findViewById<MultiStepFormLayoutV2>(R.id.MultiStepV2)?.remeasureStep()
        }
        // The root must have a layoutTransition (for example from animateLayoutChanges) or this
        // line throws. Each animated show or hide, such as the feedback or pricing views, ends
        // with a remeasure.
        binding.root.layoutTransition.addTransitionListener(object : LayoutTransition.TransitionListener {
            override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
            }

            override fun endTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
                requireParentFragment().view?.findViewById<MultiStepFormLayoutV2>(R.id.MultiStepV2)?.remeasureStep()
            }

        })
    }

    override fun validate(listener: Validator.ValidationListener) {
        val selection = viewModel.selection.value

        // With no start period the feedback is shown and the listener is not called at all.
        if (selection?.startPeriodKey == null) {
            binding.slotsFeedback.show()
        } else {
            binding.slotsFeedback.hide()
            if (viewModel.validateAll()) {
                listener.onValidationSucceeded()
            } else {
                // The position of the first question holding an error becomes the scroll target.
                // -1, meaning none has an error, leaves the list where it is.
                val errorIndex = viewModel.formQuestions.value.indexOfFirst { it.error != null }
                if (errorIndex != -1)
                    binding.turnoverQuestionRecycler.scrollToPosition(errorIndex)
            }
        }
    }

    companion object

}
