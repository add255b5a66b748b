/*
 * Keeps a single ApiResult state for the UI to collect. updateSubmission stores a submission and
 * passes true as the second copy argument, while reset sets loading to false.
 */
package com.ixretec.ixretec.ui.forms.create

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CreateSubmissionViewModel2 : ViewModel() {

    /**
     * The default ApiResult means collectors get a value before any submission has been set.
     */
    private val mutableState = MutableStateFlow(ApiResult<RequestSubmission?>())
    val state = mutableState.asStateFlow()

    /**
     * update applies the change atomically, so concurrent calls do not overwrite each other's
     * results.
     */
    fun updateSubmission(submission: RequestSubmission) = mutableState.update {
        it.copy(submission, true)
    }

    // Clears the flag and keeps the current submission
    fun reset() = mutableState.update { it.copy(loading = false) }

}
