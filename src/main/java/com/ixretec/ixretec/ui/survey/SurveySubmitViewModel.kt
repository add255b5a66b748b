/*
 * Runs a survey form for one question message. The message id from saved state selects the message
 * to load. That message is converted to a Question, and its survey feeds the question list, the
 * step indicator and the check on whether results can be viewed. Answers collected by the
 * SurveyViewModel base are packed into one submission request and sent through the survey
 * repository. This works only after the question has loaded.
 */
package com.ixretec.ixretec.ui.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.file.transfer.FileUploaderV2
import app.form.FormQuestion
import app.form.SurveyViewModel
import app.repository.AccountRepository
import app.repository.MessageRepository
import app.repository.SurveyRepository
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessageTimelineViewModel.CombinedLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * A ViewModel for answering and submitting the survey of a question message.
 */
class SurveySubmitViewModel(
    fileUploader: FileUploaderV2,
    private val messageRepository: MessageRepository,
    private val msgTransformer: CompleteMessageTransformer,
    private val surveyRepository: SurveyRepository,
    accountRepository: AccountRepository,
    savedStateHandle: SavedStateHandle
) : SurveyViewModel(fileUploader) {

    /**
     * Backed by saved state, so the id survives process recreation. Setting a new id reloads the
     * message through the switchMap below.
     */
    private val messageId: MutableLiveData<String> = savedStateHandle.getLiveData("messageId")
    private val accountFlow = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)
    private val companyFlow = accountRepository.activeCompanyFlow
    val companyId = companyFlow.mapNotNull { it?.id }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Each id swaps to a fresh loadMessage source. The saved id must be non-null here.
     */
    private val messageResource = messageId.switchMap { messageRepository.loadMessage(it!!, true) }

    /**
     * Keeps the resource's status but replaces its data with the transformed Question. SUCCESS
     * requires data. Any status other than SUCCESS or LOADING requires a non-null error.
     */
    val question = messageResource.map { input ->
        val msg = input.data?.let { msgTransformer.fromCompleteMessage(it) as Question }
        when (input.status) {
            Resource.Status.SUCCESS -> Resource.success(msg!!)
            Resource.Status.LOADING -> Resource.loading(msg)
            else -> Resource.error(input.error!!, msg)
        }
    }

    /**
     * Holds null until a question with data has arrived. The questions flow drops those nulls.
     */
    private val surveyFlow = question.map {
        it.data?.survey
    }

    val questions2: LiveData<List<FormQuestion>> = formQuestions.asLiveData(viewModelScope.coroutineContext)

    override val questions: Flow<List<SurveyQuestion>> get() =
        surveyFlow.asFlow().filterNotNull().map { it.questions.orEmpty() }

    /**
     * Starts at 0. For example, step 2 with five questions gives FormStepper(2, 5).
     */
    val currentStep = MutableStateFlow(0)

    data class FormStepper(val current: Int, val total: Int)

    val stepper: Flow<FormStepper> = questions.combine(currentStep) { questions, step ->
        FormStepper(step, questions.size)
    }

    /**
     * True only when both a survey and an account are present, the survey's results are public and
     * the account's visibility is PRIVATE. A missing input gives false.
     */
    val canViewResults = CombinedLiveData(surveyFlow, accountFlow) { survey, account ->
        account != null &&
                survey != null &&
                (survey.resultsPublic
                        && account.visibility == Account.Visibility.PRIVATE)
    }

    /**
     * True once any question holds an answer, so leaving the form asks first.
     */
    fun hasChanges(): Boolean = answers.value.isNotEmpty()

    fun submit(): LiveData<Resource<SurveySubmission>> {
        // Sends every answer held in the answers map, in the order of the map's values.
        val submissionRequest = SurveySubmissionRequest(answers.value.values.toList())
        // The question must have loaded with data before this call, or the non-null assertions
        // throw.
        return surveyRepository.submitSurvey(question.value!!.data!! as Message, submissionRequest)
    }

}
