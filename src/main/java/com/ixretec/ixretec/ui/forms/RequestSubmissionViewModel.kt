/*
 * Exposes one request-form submission to its screen and reply list, looking it up by the
 * submissionId in saved state. The repository's submission flow feeds LiveData for the submission,
 * its permissions, its allowed transitions and its cancel transition. The same flow separately
 * drives the paged reply flow. sendReply uses the currently loaded submission, so it depends on
 * submission having emitted.
 */
package com.ixretec.ixretec.ui.forms

import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData
import kotlinx.coroutines.flow.flatMapLatest
import app.replies.ReplyViewModel
import app.repository.AccountRepository
import app.repository.MessageReplyRepository
import app.repository.RequestFormsRepository

class RequestSubmissionViewModel(
    savedStateHandle: SavedStateHandle,
    accountRepository: AccountRepository,
    private val repliesRepository: MessageReplyRepository,
    private val formsRepo: RequestFormsRepository
) : ViewModel(), ReplyViewModel {

    /**
     * Throws a NullPointerException if the navigation arguments carry no submissionId.
     */
    private val submissionFlow = formsRepo.getSubmission(savedStateHandle.get<String>("submissionId")!!)
    /**
     * Null emissions are dropped, so observers only ever see a loaded submission.
     */
    val submission = submissionFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    private val companyName: String? = submission.value?.company?.name

    val permissions = submission.map { it.permissions }

    // Only status-changing transitions, and only when the user may edit the status
    val transitions = submission.map { submission ->
        if (!submission.permissions.contains("request_forms.submission.status.edit")) {
            emptyList<WorkflowTransition>()
        } else {
            submission.transitions.filter { it.isStatusChange }
        }
    }
    /**
     * Null when the submission offers no transition with id "cancel".
     */
    val cancelTransition = submission.map { s -> s.transitions.firstOrNull { it.id == "cancel" } }

    override val account: LiveData<Account?> = accountRepository.accountFlow.asLiveData()
    /**
     * True only when the permission list contains the reply permission.
     */
    override val submitting = permissions.map { it.contains("request_forms.submission.reply") }
    override val replyId = MutableLiveData<String?>(null)

    override val confirmMessage: Int = R.string.alert_cancel_submission
    override val listEnabled = MutableLiveData(false)
    override val confirmRequired = MutableLiveData(false)

    /**
     * flatMapLatest drops the previous reply pager each time the submission flow emits. cachedIn
     * keeps paged data shared across collectors within viewModelScope.
     */
    override val replyFlow = submissionFlow.filterNotNull()
        .flatMapLatest { s -> formsRepo.getReplies(s.id) }
        .cachedIn(viewModelScope)

    /**
     * Observers first get a loading state with no data, then the repository's result.
     */
    fun refreshSubmission(submissionId: String): LiveData<Resource<RequestSubmission>> = liveData {
        emit(Resource.loading(null))
        val result = formsRepo.refreshSubmission(submissionId)
        emit(result)
    }

    /**
     * Until submission has a value, returns an empty StateLiveData and saves nothing.
     */
    override fun sendReply(text: String) =
        submission.value?.let { formsRepo.saveReply(it.id, CreateReply(text)) } ?: StateLiveData.empty()

    fun createReply(reply: Reply?) = repliesRepository.unmarkInteresting(reply!!)

    fun editReply(reply: Reply?) = repliesRepository.markInteresting(reply!!)
}
