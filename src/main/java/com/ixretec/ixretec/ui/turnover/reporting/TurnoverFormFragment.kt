/*
 * Base for the turnover reporting form steps, binding each to TurnoverReportingViewModel through
 * viewModelClass. Subclasses own the RecyclerView, question adapter and answer handler declared
 * here.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mobsandgeeks.saripaar.ValidationError
import app.form.BaseValidatedFragment
import app.form.SurveyAnswerHandler
import app.form.SurveyQuestionAdapter

abstract class TurnoverFormFragment : BaseValidatedFragment<TurnoverReportingViewModel>() {
    /**
     * These are lateinit, so subclasses must assign them before use; TurnoverWriteStepFragment
     * sets the handler and adapter in onCreate and the list in onViewCreated, and a read before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var formRecyclerView: RecyclerView
    lateinit var formQuestionAdapter: SurveyQuestionAdapter
    lateinit var formHandler: SurveyAnswerHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onValidationSucceeded() {

    }

    override fun onValidationFailed(errors: MutableList<ValidationError>) {

    }

    override val viewModelClass: Class<TurnoverReportingViewModel> get() {
        return TurnoverReportingViewModel::class.java
    }
}
