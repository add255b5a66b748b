/*
 * Holds one issue result as a StateFlow that callers can only read. updateIssue stores an issue
 * and reset clears it, and both leave the state's other fields as they are.
 */
package com.ixretec.ixretec.ui.quadero.write

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.IssueV2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class IssueStateViewModel : ViewModel()  {
    private val mutableState = MutableStateFlow(ResultState<IssueV2>(null))

    val issueState: StateFlow<ResultState<IssueV2>> = mutableState

    fun reset() {
        // update reruns the copy if another writer changes the state at the same time.
        mutableState.update {
            it.copy(result = null)
        }
    }
    fun updateIssue(data: IssueV2) {
        mutableState.update {
           it.copy(result = data)
        }
    }
}
