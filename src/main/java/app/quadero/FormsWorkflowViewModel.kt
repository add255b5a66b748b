/*
 * Sends a workflow status change for a form submission. updateWorkflowStatus packs the transition
 * and the optional note into an UpdateWorkflowStatus and returns the repository's LiveData of the
 * call's state unchanged.
 */
package app.quadero

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.repository.IssueRepository
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import com.ixretec.ixretec.mvp.Resource

class FormsWorkflowViewModel(
    private val formsRepo: IssueRepository,
) : ViewModel() {

    fun updateWorkflowStatus(
        submissionId: String,
        transition: String,
        note: String?,
    ): LiveData<Resource<Void>> {
        return formsRepo.updateWorkflowStatus(
            submissionId,
            UpdateWorkflowStatus(
                transition,
                note
            )
        )
    }
}
