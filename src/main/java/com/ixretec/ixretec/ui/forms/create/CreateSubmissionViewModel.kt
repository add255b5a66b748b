/*
 * ViewModel for a screen that fills in and sends a request form, either as a new submission or as
 * an edit of an existing one. A form id, taken from saved state or from setFormId, drives loading
 * of the form, and the name, description, questions and policies are all derived from it. Policies
 * are combined with the set of checked ids to produce the terms list. In edit mode, init loads the
 * stored answers once. createSubmission uploads the answers for the active company, then edits or
 * creates the submission and emits loading followed by the result.
 */
package com.ixretec.ixretec.ui.forms.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.file.transfer.FileUploaderV2
import app.form.SurveyViewModel
import app.form.FormQuestion
import app.repository.AccountRepository
import app.repository.RequestFormsRepository
import com.ixretec.ixretec.api.model.AdditionalTerms
import com.ixretec.ixretec.api.model.CreateRequestSubmission
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CreateSubmissionViewModel(
    fileUploader: FileUploaderV2,
    private val accountRepository: AccountRepository,
    private val formsRepository: RequestFormsRepository,
    savedStateHandle: SavedStateHandle,
) : SurveyViewModel(fileUploader) {
    private val account = accountRepository.accountFlow.filterNotNull()
    /**
     * Nullable so downstream flows wait until an id arrives, either from saved state or from
     * setFormId.
     */
    private val formId = MutableStateFlow<String?>(savedStateHandle["formId"])
    private val submissionId = savedStateHandle.get<String?>("submissionId")

    private val formIdFlow = formId.filterNotNull()

    /**
     * flatMapLatest cancels the previous form load when the id changes, and resources without data
     * are dropped, so nothing is emitted until the form data exists.
     */
    private val requestForm: Flow<RequestForm> =
        formIdFlow.flatMapLatest { formsRepository.getForm(it).mapNotNull { request -> request.data } }

    private val name: Flow<CharSequence?> = requestForm.map { it.name }
    private val description = requestForm.map { it.description }

    private val questionsLiveData: LiveData<List<FormQuestion>> =
        formQuestions.asLiveData(viewModelScope.coroutineContext)
    /**
     * Fixed at construction, so setFormId never changes whether the screen edits or creates.
     */
    private val editMode = submissionId != null

    private val policies = requestForm.map { it.policies }

    private val checkedPolicyIds = MutableStateFlow(emptySet<String>())

    /**
     * Ids are index strings, so the third policy is "2", and setPolicyChecked must be given ids of
     * that form. Lazily starts on first collection, and until then value stays an empty list.
     */
    private val additionalTerms: StateFlow<List<AdditionalTerms>> =
        combine(policies, checkedPolicyIds) { policies, checkedIds ->
            // Policies are identified by their index in the list
            policies.mapIndexed { index, policy ->
                AdditionalTerms(index.toString(), policy, checkedIds.contains(index.toString()))
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    private val termsAccepted = MutableStateFlow(false)

    /**
     * Set when the submission to edit cannot be loaded, which leaves the form empty; the fragment
     * tells the user.
     */
    val loadError = MutableStateFlow<Resource.ErrorType?>(null)

    init {
        // Only runs when a submission id was passed in saved state.
        submissionId?.let { id ->
            viewModelScope.launch {
                try {
                    val submission = formsRepository.getSubmissionSuspend(id)
                    // A missing answer list replaces the answers with an empty list.
                    submission?.let { replaceAnswers(it.submissionAnswers ?: emptyList()) }
                    // null when the submission is not stored and could not be fetched
                    if (submission == null) loadError.value = Resource.ErrorType.NETWORK_ERROR
                } catch (e: Throwable) {
                    // A submission that cannot be loaded leaves the form empty
                    loadError.value = Resource.ErrorType.NETWORK_ERROR
                }
            }
        }
    }

    fun setPolicyChecked(id: String, isChecked: Boolean) {
        // A new set is assigned so the StateFlow compares a distinct value; checking an id that is
        // already present gives an equal set and emits nothing.
        checkedPolicyIds.value = checkedPolicyIds.value.toMutableSet().apply {
            if (isChecked) {
                add(id)
            } else {
                remove(id)
            }
        }
    }

    fun createSubmission() = liveData<Resource<RequestSubmission>>(viewModelScope.coroutineContext) {
        emit(Resource.loading(null))
        // Throws if no account is loaded, before the try, so that failure is not turned into an
        // error resource.
        val companyId = accountRepository.getMyAccount()!!.activeCompany
        try {
            // Only IOException becomes a network error; any other exception propagates out of the
            // liveData block.
            uploadAnswers(companyId)
        } catch (e: IOException) {
            emit(Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
            return@liveData
        }
        val submission =
            CreateRequestSubmission(SurveySubmissionRequest(answers.value.values.toList()))
        val res = if (submissionId != null) {
            formsRepository.editSubmission(submissionId, submission)
        } else {
            // Create mode requires formId to be set, otherwise this throws.
            formsRepository.createSubmission(formId.value!!, submission)
        }
        emit(res)
    }

    fun getAccount() = account
    fun getDescription() = description
    fun getName() = name
    fun getTermsAccepted(): StateFlow<Boolean> = termsAccepted
    fun getAdditionalTerms() = additionalTerms

    override val questions: Flow<List<SurveyQuestion>>
        get() = requestForm.map { it.questions.orEmpty() }

    fun getRequestForm() = requestForm
    fun setFormId(formId: String) {
        this.formId.value = formId
        reset()
    }

    fun isEditMode() = editMode

    /**
     * Returns true only when every term is checked; with zero policies, any is false, so this
     * returns true.
     */
    fun areTermsAccepted(): Boolean {
        if (editMode) {
            return true
        }
        termsAccepted.value = false
        val notAccepted = additionalTerms.value.any { !it.isChecked }
        termsAccepted.value = notAccepted
        return !notAccepted
    }
}
