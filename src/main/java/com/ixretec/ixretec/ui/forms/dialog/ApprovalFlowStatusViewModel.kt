/*
 * Exposes the approval steps of one request submission as LiveData, dropping null emissions at
 * both the submission stage and the step-list stage so that observers only receive non-null lists.
 */
package com.ixretec.ixretec.ui.forms.dialog

import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.WorkflowSubjectApprovalStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.repository.RequestFormsRepository

class ApprovalFlowStatusViewModel(
    savedStateHandle: SavedStateHandle,
    private val formsRepo: RequestFormsRepository,
) : ViewModel() {

    /**
     * Throws when the ViewModel is created if saved state holds no submissionId.
     */
    private val submission: Flow<RequestSubmission> =
        (formsRepo.getSubmission(savedStateHandle.get<String>("submissionId")!!)).filterNotNull()

    /**
     * Collection from the flow runs only while the LiveData has active observers.
     */
    val approvalFlow: LiveData<List<WorkflowSubjectApprovalStep>> =
        (submission
                .map { it.approvalFlow }).filterNotNull()
            .asLiveData(viewModelScope.coroutineContext)

}
