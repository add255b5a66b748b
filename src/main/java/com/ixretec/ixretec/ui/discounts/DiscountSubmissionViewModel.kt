/*
 * Supports a discount submission screen and its reply thread. The submission is loaded from the
 * discounts repository using the "discountId" saved-state argument, exposed as LiveData, and used
 * to derive permissions and workflow transitions. As a ReplyViewModel it also provides a paged
 * reply stream that follows the current submission, and it sends new replies to that submission.
 * sendReply has an effect only after the submission LiveData holds a value.
 */
package com.ixretec.ixretec.ui.discounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.repository.AccountRepository
import app.repository.MessageReplyRepository
import app.replies.ReplyViewModel
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData
import com.ixretec.ixretec.repositories.DiscountsRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class DiscountSubmissionViewModel(
        savedStateHandle: SavedStateHandle,
        accountRepository: AccountRepository,
        private val repliesRepository: MessageReplyRepository,
        private val discountsRepository: DiscountsRepository) : ViewModel(), ReplyViewModel {

    /**
     * The "discountId" entry must be in the saved state, or the !! throws during construction.
     * filterNotNull drops null emissions, so everything derived from this flow only ever sees a
     * loaded submission.
     */
    private val submissionFlow = discountsRepository.getSubmission(savedStateHandle.get<String>("discountId")!!).filterNotNull()

    /**
     * Equal consecutive submissions are skipped. The flow is collected only while the LiveData has
     * active observers.
     */
    val submission = submissionFlow
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    private val permissions = submission.map { submission ->
        getSubmissionPermissions(submission)
    }

    private val transitions = submission.map { submission ->
        findStatusChangeTransitions(submission)
    }

    /**
     * Yields the transition whose id is "cancel", or null when the submission has none.
     */
    private val cancelTransition = submission.map { submission ->
        findCancelTransition(submission)
    }

    override val account: LiveData<Account?> = accountRepository.accountFlow
            .asLiveData()

    /**
     * Fixed at false for this screen.
     */
    override val listEnabled: LiveData<Boolean> = MutableLiveData(false)

    private val canReply = permissions.map { permissions ->
        hasReplyPermission(permissions)
    }

    override val confirmRequired: LiveData<Boolean> = MutableLiveData(false)

    val hintResId = R.string.reply_hint_add_comment

    /** confirmRequired stays false here, so no confirmation is asked and this is not shown. */
    override val confirmMessage: Int = hintResId

    /**
     * Reports the canReply value, which is true only when the submission's permissions contain
     * "replyowner.post.reply".
     */
    override val submitting: LiveData<Boolean> get() {
        return canReply
    }


    /**
     * flatMapLatest cancels the replies stream of the previous submission whenever a different
     * submission arrives. cachedIn keeps the loaded pages in viewModelScope, so the paged data
     * survives new collectors.
     */
    override val replyFlow = submissionFlow
            .distinctUntilChanged()
            .flatMapLatest { submission ->
                discountsRepository.getReplies(submission.id)
            }
            .cachedIn(viewModelScope)

    private val replyText = MutableLiveData<String?>(null)

    /**
     * Exposes the same MutableLiveData as replyText, which starts as null, so a write through
     * either name is seen through the other.
     */
    override val replyId: MutableLiveData<String?> get() {
        return replyText
    }

    /**
     * Reads the submission's current value. If no submission has been delivered yet, nothing is
     * sent and an empty StateLiveData is returned.
     */
    override fun sendReply(text: String): LiveData<Resource<Reply>> {
        return submission.value?.let {
            discountsRepository.createReply(it.id, CreateReply(text))
        } ?: StateLiveData.empty()
    }

    /**
     * The reply must not be null; the !! throws otherwise.
     */
    fun updateReply(reply: Reply?): LiveData<Resource<Void>> {
        return repliesRepository.unmarkInteresting(reply!!)
    }

    fun removeReply(reply: Reply?): LiveData<Resource<Void>> {
        return repliesRepository.markInteresting(reply!!)
    }

    /**
     * Emits loading with no data first, then the repository result. This happens only while the
     * returned LiveData is observed.
     */
    fun refreshSubmission(submissionId: String): LiveData<Resource<DiscountSubmission>> {
        return liveData {
            emit(Resource.loading(null))
            val result = discountsRepository.refreshSubmission(submissionId)
            emit(result)
        }
    }

    private fun hasReplyPermission(permissions: List<String>) : Boolean {
        return permissions.contains("replyowner.post.reply")
    }

    private fun findCancelTransition(t: DiscountSubmission) : WorkflowTransition? {
        return t.transitions.find {
            it.id == "cancel"
        }
    }

    private fun getSubmissionPermissions(submission: DiscountSubmission): List<String> {
        return submission.permissions
    }

    /**
     * Status-change transitions are offered only when the permissions contain
     * "discount.discount.edit". Without that permission the list is empty even if such transitions
     * exist.
     */
    private fun findStatusChangeTransitions(t: DiscountSubmission) : List<WorkflowTransition> {
        if (t.permissions.contains("discount.discount.edit")) {
            return t.transitions.filter { it.isStatusChange }
        }

        return listOf()
    }
}
