/*
 * Exposes one reply, looked up by the id stored under "replyId" in the saved state, and deletes it
 * through one of four repositories. The reply StateFlow follows that id and switches to the
 * nested-reply repository's stream whenever the id changes. deleteReply reads the current value of
 * reply, so it must only run after reply has emitted a non-null value. The account LiveData
 * mirrors the account repository's flow for the screen.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.MessageReplyRepository
import app.repository.NestedReplyRepository
import app.repository.RequestFormsRepository
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.repositories.DiscountsRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class DeleteReplyViewModel(
    private val repliesRepository: MessageReplyRepository,
    private val formsRepo: RequestFormsRepository,
    private val discountRepo: DiscountsRepository,
    private val nestedRepliesRepository: NestedReplyRepository,
    accountRepository: AccountRepository,
    private val savedStateHandle: SavedStateHandle,

    ) : ViewModel() {
    /**
     * Emits null until a replyId is put into the saved state, then emits again each time that key
     * changes.
     */
    private val replyId = savedStateHandle.getStateFlow<String?>("replyId", null)

    /**
     * flatMapLatest cancels the previous stream when the id changes. A null id maps to an empty
     * flow, so the state keeps whatever it last held, which is null at start. Eager sharing starts
     * collecting as soon as the view model is created.
     */
    val reply: StateFlow<Reply?> = replyId
        .flatMapLatest {
            (if (it != null) nestedRepliesRepository.observeNestedReply(it) else null)
                ?: flowOf<Reply>()
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly,
            null)

    private val replyNameFlow = reply.map { it?.company?.name }

    val account: LiveData<Account> = accountRepository.accountFlow
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Throws NullPointerException if reply has not loaded or its ownerId is null. Prefixes are
     * tested in order: an id starting with "63" goes to formsRepo, and an id matching none of the
     * three prefixes falls through to repliesRepository.
     */
    fun deleteReply(): LiveData<Resource<Void>> {
        val reply = this.reply.value!!
        val ownerId = reply.ownerId!!
        // The owner id prefix decides which repository handles the deletion.
        return if (ownerId.startsWith("63")) {
            formsRepo.deleteReply(ownerId, reply.id) as LiveData<Resource<Void>>
        } else if (ownerId.startsWith("56")) {
            discountRepo.deleteReply(ownerId, reply.id)
        } else if (ownerId.startsWith("16")) {
            nestedRepliesRepository.deleteNestedReply(
                ownerId, reply.id
            )
        } else {
            repliesRepository.deleteReply(
                ownerId,
                reply.id
            )
        }
    }
}
