/*
 * Bottom-sheet step that shows the non-money questions of the selected turnover report and checks
 * them before the flow moves on. onCreate builds the answer handler and adapter around the shared
 * view model, onViewCreated attaches the adapter and feeds it questionAnswers, and validate either
 * reports success to the listener or scrolls to the first question that has an error.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import views.viewBinding
import app.form.SurveyAnswerHandler
import app.form.SurveyQuestionAdapter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.TurnoverWriteStepQuestionsBinding
import com.mobsandgeeks.saripaar.Validator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TurnoverWriteStepQuestionsFragment : ReportingSheetHiltBase() {
    fun getThemeResId(): Int = R.style.Theme_Ixretec_BottomSheet_Finance_Movement

    override val titleResId: Int get() = R.string.turnover_write_step_questions_label

    private val binding: TurnoverWriteStepQuestionsBinding by viewBinding(TurnoverWriteStepQuestionsBinding::bind)

    companion object Factory {
        fun create(): TurnoverWriteStepQuestionsFragment = TurnoverWriteStepQuestionsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before any view exists, so the same handler and adapter are reused
        // if the view is recreated.
        formHandler = SurveyAnswerHandler(viewModel)
        formQuestionAdapter =
            SurveyQuestionAdapter(
                requireContext(),
                childFragmentManager,
                formHandler,
                false,
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.turnover_write_step_questions, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Stored here because validate uses it later to scroll to an invalid question.
        formRecyclerView = binding.recyclerView
        formRecyclerView.adapter = formQuestionAdapter

        // The observer is tied to the view lifecycle, and a null list is shown as empty.
        viewModel.questionAnswers.observe(viewLifecycleOwner) {
            formQuestionAdapter.setItems(it.orEmpty())
        }
    }

    /**
     * On failure the listener is never called; positions match the adapter because its items come
     * from this same list, so errors at positions 2 and 5 scroll to 2.
     */
    override fun validate(listener: Validator.ValidationListener) {
        if (viewModel.validateAllAnswers()) {
            listener.onValidationSucceeded()
        } else {
            // Scroll on first question not validated
            val firstInvalid = viewModel.questionAnswers.value!!.indexOfFirst { it.error != null }
            if (firstInvalid != -1) {
                formRecyclerView.smoothScrollToPosition(firstInvalid)
            }
        }
    }

    fun resetValidation() {
    }
}
