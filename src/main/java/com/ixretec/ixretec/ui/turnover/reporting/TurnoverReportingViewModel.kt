/*
 * Drives the turnover report form by turning a selected report identifier into an observed open
 * report, from which it derives the period, company, title and the question list handed to the
 * survey base class. The base class's form questions come back split into turnover money fields
 * and all other questions, and the answers are split the same way. buildSubmission and both
 * validators dereference the current report, answers or form questions with `!!`, so they depend
 * on selectReport having resolved a report first. Each validator replaces validationErrors with a
 * map from question id to error string resource and returns true only when that map is empty.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.content.Context
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.file.transfer.FileUploaderV2
import app.form.SurveyViewModel
import app.repository.AccountRepository
import app.repository.TurnoverRepository
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.DateRangeAnswer
import com.ixretec.ixretec.api.model.DateRangeQuestion
import com.ixretec.ixretec.api.model.DateTimeAnswer
import com.ixretec.ixretec.api.model.DateTimeQuestion
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.RatingSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.StarSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReportSubmission
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class TurnoverReportingViewModel @ViewModelInject constructor(
    fileUploader: FileUploaderV2,
    private val turnoverRepository: TurnoverRepository,
    accountRepository: AccountRepository
) : SurveyViewModel(fileUploader) {
    private val identifierLiveData = MutableLiveData<TurnoverIdentifier>()

    /**
     * switchMap subscribes to the repository for each new identifier, so changing the selection
     * switches to the new report's stream; it emits nothing until an identifier is set.
     */
    private val reportLiveData: LiveData<OpenTurnoverReport?> = identifierLiveData.switchMap {
        turnoverRepository.observeOpenReport(it!!)
    }

    private val companyLiveData = reportLiveData.map { report ->
        report?.company
    }

    /**
     * distinctUntilChanged means observers only get a new list when the filtered contents actually
     * differ from the previous emission.
     */
    val fieldAnswers =
        formQuestions.map { list -> list.filter { it.question is TurnoverField } }.distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)

    val questionAnswers =
        formQuestions.map { list -> list.filter { it.question !is TurnoverField } }.distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)

    val account = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)
    val moneyAnswers = answersLiveData.map { answers -> answers.values.filterIsInstance<MoneyAnswer>() }.distinctUntilChanged()

    private val nonMoneyAnswers = answersLiveData.map { answers -> answers.values.filter { it !is MoneyAnswer } }

    private val periodLiveData = reportLiveData.map { report -> report?.period }
    /**
     * The short period name fills the title's format argument, for example "Q1"; with no period
     * yet the argument is an empty string.
     */
    private val titleLiveData = periodLiveData.map { period -> FormattedText(R.string.turnover_reporting_step_write_title, period?.nameShort ?: "") }

    /**
     * Turnover fields always come before the other questions in the list, and a null report or
     * scheme contributes no questions; each read of this getter builds a new Flow.
     */
    override val questions: Flow<List<SurveyQuestion>>
        get() = reportLiveData.map { report ->
            mutableListOf<SurveyQuestion>().apply {
                addAll(report?.scheme?.turnoverFields ?: emptyList())
                addAll(report?.scheme?.turnoverQuestions ?: emptyList())
            }
        }.asFlow()

    val report: LiveData<OpenTurnoverReport?>
        get() = reportLiveData
    val period: LiveData<TurnoverPeriod?>
        get() = periodLiveData
    val title: LiveData<FormattedText>
        get() = titleLiveData
    val company: LiveData<Company?>
        get() = companyLiveData

    /**
     * Selecting the same identifier again does nothing unless reset is true, so selectReport(a,
     * false) twice keeps the answers, while selectReport(a, true) clears them through the base
     * reset().
     */
    fun selectReport(reportId: TurnoverIdentifier, reset: Boolean) {
        if (identifierLiveData.value == reportId && !reset)
            return
        identifierLiveData.value = reportId
        reset()
    }

    /**
     * Money and non-money answers go into one request, filed against the current report's scheme
     * and period; the returned LiveData carries the repository's Resource state.
     */
    fun buildSubmission(): LiveData<Resource<TurnoverReport>> {
        val scheme = reportLiveData.value!!.scheme
        val period = reportLiveData.value!!.period
        val request = SurveySubmissionRequest(answers.value!!.values.toList())

        return turnoverRepository.submitReport(
            scheme,
            period,
            TurnoverReportSubmission(request)
        )
    }

    /**
     * Only TurnoverField questions are checked, and each one's answer is cast to MoneyAnswer;
     * writing the map drops any errors stored earlier for other questions.
     */
    fun validateMoneyFields(): Boolean {
        val errorsMap = mutableMapOf<String, Int>()
        formQuestions.value!!.forEach { formQuestion ->
            (formQuestion.question as? TurnoverField)?.let {
                val answer = formQuestion.answer as MoneyAnswer
                it.validate(answer)?.let { errorResId -> errorsMap[formQuestion.id] = errorResId }
            }
        }

        validationErrors.value = errorsMap
        return errorsMap.isEmpty()
    }

    /**
     * Money fields are skipped here, and question types without a branch yield no error, so they
     * always pass.
     */
    fun validateAllAnswers(): Boolean {
        val errorsMap = mutableMapOf<String, Int>()
        formQuestions.value!!.forEach { formQuestion ->
            formQuestion.question
                .takeIf { it !is TurnoverField }
                ?.let {
                val answer = formQuestion.answer
                val error: Int? = when (it) {
                    is OpenSurveyQuestion -> it.validate(answer as OpenSurveyAnswer)
                    is SingleChoiceSurveyQuestion -> it.validate(answer as SingleChoiceSurveyAnswer)
                    is MultiChoiceSurveyQuestion -> it.validate(answer as MultiChoiceSurveyAnswer)
                    is StarSurveyQuestion -> it.validate(answer as RatingSurveyAnswer)
                    is UploadSurveyQuestion -> it.validate(answer as UploadSurveyAnswer)
                    is TurnoverField -> it.validate(answer as MoneyAnswer)
                    is DateTimeQuestion -> it.validate(answer as DateTimeAnswer)
                    is DateRangeQuestion -> it.validate(answer as DateRangeAnswer)
                    else -> null
                }
                error?.let { errorResId -> errorsMap[formQuestion.id] = errorResId }
            }
        }

        validationErrors.value = errorsMap
        return errorsMap.isEmpty()
    }

    /**
     * Keeps a string resource and its arguments so the text is resolved only later, when a Context
     * is available.
     */
    class FormattedText(val resId: Int, vararg val formatArgs: Any?) {
        fun formatString(context: Context): String {
            return context.getString(resId, *formatArgs)
        }
    }
}
