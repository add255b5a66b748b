package com.ixretec.ixretec.ui.forms.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.WorkflowSubjectApprovalStep
import hj.i_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.repository.RequestFormsRepository

class ApprovalFlowStatusViewModel(
    savedStateHandle: SavedStateHandle,
    private val formsRepo: RequestFormsRepository,
) : ViewModel() {

    private val submission: Flow<RequestSubmission> =
        i_2.A(formsRepo.getSubmission(savedStateHandle.get<String>("submissionId")!!))

    val approvalFlow: LiveData<List<WorkflowSubjectApprovalStep>> =
        i_2.A(
            submission
                .map { it.approvalFlow }
        )
            .asLiveData(viewModelScope.coroutineContext)

}
