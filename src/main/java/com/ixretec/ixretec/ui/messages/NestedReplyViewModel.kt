/*
 * Backs the nested reply screen by turning repository flows into LiveData for the ReplyViewModel
 * contract. The reply id comes from SavedStateHandle and must be present, or construction throws
 * at the !!. One shared reply flow feeds the submitting flag, the confirmation check and the fetch
 * of child replies. The account flow feeds both account and the confirmation check.
 */
package com.ixretec.ixretec.ui.messages

import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.replies.ReplyViewModel
import app.repository.AccountRepository
import app.repository.NestedReplyRepository

class NestedReplyViewModel(
    private val nestedRepliesRepository: NestedReplyRepository,
    private val accountRepository: AccountRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), ReplyViewModel {

    /**
     * filterNotNull drops emissions until the reply exists, and distinctUntilChanged stops an
     * equal consecutive reply from re-triggering every derived flow.
     */
    private val replies: Flow<Reply> =
        (nestedRepliesRepository.observeNestedReply(savedStateHandle.get<String>("replyId")!!)).filterNotNull().distinctUntilChanged()
    private val accountFlow = accountRepository.accountFlow
    override val account: LiveData<Account?> = accountFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * Emits false once when first observed and never changes afterwards.
     */
    override val listEnabled = liveData {
        emit(false)
    }
    /**
     * True when the reply's permissions contain this exact string, recomputed for each distinct
     * reply.
     */
    override val submitting = replies
        .map { reply -> reply.permissions.contains("replyowner.post.reply") }
        .asLiveData(viewModelScope.coroutineContext)
    /**
     * combine waits until both flows have emitted; the reply value is ignored, so only the account
     * decides, and a null account gives false.
     */
    override val confirmRequired = combine(accountFlow, replies) { acc, _ ->
        acc?.visibility == Account.Visibility.PRIVATE
    }.asLiveData(viewModelScope.coroutineContext)
    override val confirmMessage = 2132018061
    /**
     * flatMapLatest cancels the previous fetch when a new distinct reply arrives, so only the
     * latest reply's children are collected.
     */
    override val replyFlow = replies.flatMapLatest {
        nestedRepliesRepository.fetchNestedReplies(it)
    }
    override val replyId = MutableLiveData<String?>(null)

    /**
     * Reads the id from saved state again, so sending does not wait for the reply flow to emit.
     */
    override fun sendReply(text: String): LiveData<Resource<Reply>> =
        nestedRepliesRepository.createNestedReply(savedStateHandle.get<String>("replyId")!!, CreateReply(text))

    fun getAccounts(): Flow<Account> = accountFlow
    fun getReplies() = replies

    fun deleteReply(reply: Reply?): LiveData<Resource<Void>> = nestedRepliesRepository.markReplyInteresting(reply!!)

    fun reportReply(reply: Reply?): LiveData<Resource<Void>> = nestedRepliesRepository.unmarkReplyInteresting(reply!!)
}
