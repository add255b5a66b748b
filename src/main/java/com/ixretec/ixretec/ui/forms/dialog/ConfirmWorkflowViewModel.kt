/*
 * Exposes a workflow status change as LiveData: it emits a loading Resource, then whatever the
 * repository returns for the update.
 */
package com.ixretec.ixretec.ui.forms.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.repository.RequestFormsRepository
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import com.ixretec.ixretec.mvp.Resource

class ConfirmWorkflowViewModel(private val formsRepo: RequestFormsRepository)
    : ViewModel() {

    fun updateStatus(submissionId: String, transition: String, note: String?)
            : LiveData<Resource<RequestSubmission>> = liveData {
        // Loading is emitted before the repository call so observers can show progress while the
        // call runs.
        emit(Resource.loading(null))
        val status = UpdateWorkflowStatus(transition, note)
        emit(formsRepo.updateWorkflowStatus(submissionId, status))
    }
}
